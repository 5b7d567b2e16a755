-- 费用报销：报销单、费用项、费用科目、总账信息、科目显示配置
CREATE TABLE IF NOT EXISTS FIN_REIMBURSE (
	businessId VARCHAR(64) PRIMARY KEY,
	businessNo VARCHAR(64),
	name VARCHAR(500),
	relationApply VARCHAR(500),
	relationApplyId VARCHAR(64),
	beneficiary VARCHAR(100),
	beneficiaryId VARCHAR(100),
	totalAmount DECIMAL(18,2),
	remark VARCHAR(2000),
	delInd VARCHAR(1),
	type VARCHAR(1),
	isTravel VARCHAR(1),
	dateRange VARCHAR(100),
	addressRange VARCHAR(500),
	budget VARCHAR(20),
	flagItem VARCHAR(100),
	attachNum VARCHAR(20),
	siteid VARCHAR(20),
	createuser VARCHAR(64),
	createUserName VARCHAR(100),
	deptName VARCHAR(200),
	wfStatus VARCHAR(20),
	businessStatus VARCHAR(20),
	businessDesc VARCHAR(500),
	businessUrl VARCHAR(500),
	processInstId VARCHAR(64),
	currentTaskId VARCHAR(64),
	currentTaskDefKey VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS FIN_REIMBURSE_ITEM (
	id VARCHAR(64) PRIMARY KEY,
	reimburseId VARCHAR(64),
	beneficiary VARCHAR(100),
	beneficiaryId VARCHAR(100),
	amount DECIMAL(18,2),
	remark VARCHAR(500),
	createdate TIMESTAMP
);
CREATE TABLE IF NOT EXISTS FIN_REIMBURSE_SUBJECT (
	id VARCHAR(64) PRIMARY KEY,
	reimburseId VARCHAR(64),
	subjectId VARCHAR(64),
	amount DECIMAL(18,2)
);
CREATE TABLE IF NOT EXISTS FIN_GENERAL_LEDGER_INFO (
	id VARCHAR(64) PRIMARY KEY,
	fid VARCHAR(64),
	finType VARCHAR(64),
	reimbursementMan VARCHAR(100),
	subjectCode VARCHAR(64),
	subjectName VARCHAR(200),
	amount DECIMAL(18,2),
	summary VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS FIN_SUBJECT_SHOW_CONFIG (
	id VARCHAR(64) PRIMARY KEY,
	finNameEn VARCHAR(100),
	siteid VARCHAR(20),
	subjectId VARCHAR(64),
	subjectName VARCHAR(200)
);
