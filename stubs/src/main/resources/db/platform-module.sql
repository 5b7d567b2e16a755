-- Stand-in for the platform: form modules, their forms and the forms' fields (read by ModuleService).
CREATE TABLE IF NOT EXISTS MODULE (code VARCHAR(64) NOT NULL, siteid VARCHAR(16) NOT NULL, name VARCHAR(128), businessType VARCHAR(64), PRIMARY KEY (code, siteid));
CREATE TABLE IF NOT EXISTS MODULE_FORM (moduleCode VARCHAR(64) NOT NULL, siteid VARCHAR(16) NOT NULL, formCode VARCHAR(64) NOT NULL, name VARCHAR(128), sortNum INT, PRIMARY KEY (moduleCode, siteid, formCode));
CREATE TABLE IF NOT EXISTS MODULE_FIELD (moduleCode VARCHAR(64) NOT NULL, siteid VARCHAR(16) NOT NULL, formCode VARCHAR(64) NOT NULL, fieldCode VARCHAR(64) NOT NULL, name VARCHAR(128), type VARCHAR(32), sortNum INT, PRIMARY KEY (moduleCode, siteid, formCode, fieldCode));
