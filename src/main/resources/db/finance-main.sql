-- 报销单（FinanceMain）：主表、明细、接待对象、流程与附件关联；FIN_FID_SEQ亦为报销单据编号所用
CREATE SEQUENCE IF NOT EXISTS FIN_FID_SEQ;
CREATE TABLE IF NOT EXISTS FIN_MAIN (fid VARCHAR PRIMARY KEY, fname VARCHAR, finance_flowid VARCHAR,
	finance_flow VARCHAR, finance_typeid VARCHAR, finance_type VARCHAR, total_amount DOUBLE, description VARCHAR,
	status VARCHAR, statusName VARCHAR, siteid VARCHAR, deptid VARCHAR, department VARCHAR, createid VARCHAR,
	creatorname VARCHAR, createdate TIMESTAMP, beneficiaryid VARCHAR, beneficiary VARCHAR, applyId VARCHAR,
	applyName VARCHAR, occurCom VARCHAR, occurPlace VARCHAR, receptionType VARCHAR, joinStaff VARCHAR,
	joinStaffId VARCHAR, supervisor VARCHAR, dutyManager VARCHAR, mealMoneyNorm INT, souvenirMoney INT);
CREATE TABLE IF NOT EXISTS FIN_MAIN_DETAIL (id VARCHAR PRIMARY KEY, fid VARCHAR, beneficiaryid VARCHAR,
	beneficiary VARCHAR, departmentid VARCHAR, description VARCHAR, amount DOUBLE, staycost DOUBLE,
	ticketcost DOUBLE, citytrafficcost DOUBLE, fuelcost DOUBLE, longbuscost DOUBLE, bridgecost DOUBLE,
	huochecost DOUBLE, incidentalcost DOUBLE, othertrafficcost DOUBLE, spremark VARCHAR, delFlag VARCHAR);
CREATE TABLE IF NOT EXISTS FIN_RECEPTION_OBJ (id VARCHAR PRIMARY KEY, fid VARCHAR, com VARCHAR, name VARCHAR,
	position VARCHAR, deptid VARCHAR, siteid VARCHAR, delFlag VARCHAR, createuser VARCHAR, createdate TIMESTAMP,
	modifyuser VARCHAR, modifydate TIMESTAMP);
CREATE TABLE IF NOT EXISTS FIN_FLOW_MATCH (fid VARCHAR PRIMARY KEY, pid VARCHAR);
CREATE TABLE IF NOT EXISTS FIN_ATTACH_MATCH (fid VARCHAR, attachId VARCHAR);
