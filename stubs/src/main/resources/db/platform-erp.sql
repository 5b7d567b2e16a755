-- Stand-in for the platform: the outside ERP general-ledger server's store of what it is sent.
CREATE TABLE IF NOT EXISTS ERP_GL_PUSH (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	erpForm CLOB,
	erpDetail CLOB,
	pushTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
