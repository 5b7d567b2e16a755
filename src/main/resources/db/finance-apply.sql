-- 申请：出差、业务招待费、管理费用（表单模块），预算申请单
CREATE TABLE IF NOT EXISTS FIN_TRAVEL_APPLY (businessId VARCHAR PRIMARY KEY, name VARCHAR, description VARCHAR, startDate TIMESTAMP, endDate TIMESTAMP, participantIds VARCHAR, isTravel VARCHAR,
	siteid VARCHAR, createuser VARCHAR, createUserName VARCHAR, deptName VARCHAR, processInstId VARCHAR, wfStatus VARCHAR, businessStatus VARCHAR, businessType VARCHAR, businessDesc VARCHAR, businessUrl VARCHAR);
CREATE TABLE IF NOT EXISTS FIN_BUSINESS_ENTERTAIN_APPLY (businessId VARCHAR PRIMARY KEY, name VARCHAR, description VARCHAR, participantLeader VARCHAR,
	siteid VARCHAR, createuser VARCHAR, createUserName VARCHAR, deptName VARCHAR, processInstId VARCHAR, wfStatus VARCHAR, businessStatus VARCHAR, businessType VARCHAR, businessDesc VARCHAR, businessUrl VARCHAR);
CREATE TABLE IF NOT EXISTS FIN_MANAGEMENT_COST_APPLY (businessId VARCHAR PRIMARY KEY, name VARCHAR,
	siteid VARCHAR, createuser VARCHAR, createUserName VARCHAR, deptName VARCHAR, processInstId VARCHAR, wfStatus VARCHAR, businessStatus VARCHAR, businessType VARCHAR, businessDesc VARCHAR, businessUrl VARCHAR);
CREATE TABLE IF NOT EXISTS FIN_MANAGEMENT_APPLY (id VARCHAR PRIMARY KEY, name VARCHAR, applyType VARCHAR, type VARCHAR, subject VARCHAR, attach VARCHAR, proInstId VARCHAR, needHQ VARCHAR, outComName VARCHAR,
	outProvinceTravel VARCHAR, participantLeader VARCHAR, participantName VARCHAR, applyUsername VARCHAR, deptname VARCHAR, createdate TIMESTAMP, budget DOUBLE PRECISION, siteid VARCHAR,
	status VARCHAR, currHandlerUser VARCHAR, currHandUserName VARCHAR);
