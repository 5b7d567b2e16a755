// Stand-in for the platform: base class of workflow business beans (workflow state, item maps, related data).
package com.yudean.mvc.bean;

import com.yudean.mvc.bean.module.Module;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WFBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String businessType;
	private String siteid;
	private String createuser;
	private String createUserName;
	private String deptName;
	private String wfStatus;
	private String businessStatus;
	private String processInstId;
	private String currentTaskId;
	private String currentTaskDefKey;
	private String nextTaskDefKey;
	private String nextUserId;
	private String participants;//下一环节处理人，逗号分隔
	private String auditMsg;
	private String auditType;
	private String businessDesc;
	private String businessUrl;
	private Module module;
	// 子项及流程变量：始终非空，返回的是存放数据的同一个Map
	private Map<String, Object> itemMap = new HashMap<String, Object>();
	private Map<String, Object> insertItemMap = new HashMap<String, Object>();
	private Map<String, Object> updateItemMap = new HashMap<String, Object>();
	private Map<String, Object> deleteItemMap = new HashMap<String, Object>();
	private Map<String, Object> relatedDataMap = new HashMap<String, Object>();
	private Map<String, List<Map<String, Object>>> attachmentListMap = new HashMap<String, List<Map<String, Object>>>();

	/** 业务主键，由各业务bean覆盖 */
	public String getBusinessId() { return null; }

	public String getBusinessType() { return businessType; }
	public void setBusinessType(String businessType) { this.businessType = businessType; }
	public String getSiteid() { return siteid; }
	public void setSiteid(String siteid) { this.siteid = siteid; }
	public String getCreateuser() { return createuser; }
	public void setCreateuser(String createuser) { this.createuser = createuser; }
	public String getCreateUserName() { return createUserName; }
	public void setCreateUserName(String createUserName) { this.createUserName = createUserName; }
	public String getDeptName() { return deptName; }
	public void setDeptName(String deptName) { this.deptName = deptName; }
	public String getWfStatus() { return wfStatus; }
	public void setWfStatus(String wfStatus) { this.wfStatus = wfStatus; }
	public String getBusinessStatus() { return businessStatus; }
	public void setBusinessStatus(String businessStatus) { this.businessStatus = businessStatus; }
	public String getProcessInstId() { return processInstId; }
	public void setProcessInstId(String processInstId) { this.processInstId = processInstId; }
	public String getCurrentTaskId() { return currentTaskId; }
	public void setCurrentTaskId(String currentTaskId) { this.currentTaskId = currentTaskId; }
	public String getCurrentTaskDefKey() { return currentTaskDefKey; }
	public void setCurrentTaskDefKey(String currentTaskDefKey) { this.currentTaskDefKey = currentTaskDefKey; }
	public String getNextTaskDefKey() { return nextTaskDefKey; }
	public void setNextTaskDefKey(String nextTaskDefKey) { this.nextTaskDefKey = nextTaskDefKey; }
	public String getNextUserId() { return nextUserId; }
	public void setNextUserId(String nextUserId) { this.nextUserId = nextUserId; }
	public String getParticipants() { return participants; }
	public void setParticipants(String participants) { this.participants = participants; }
	public String getAuditMsg() { return auditMsg; }
	public void setAuditMsg(String auditMsg) { this.auditMsg = auditMsg; }
	public String getAuditType() { return auditType; }
	public void setAuditType(String auditType) { this.auditType = auditType; }
	public String getBusinessDesc() { return businessDesc; }
	public void setBusinessDesc(String businessDesc) { this.businessDesc = businessDesc; }
	public String getBusinessUrl() { return businessUrl; }
	public void setBusinessUrl(String businessUrl) { this.businessUrl = businessUrl; }
	public Module getModule() { return module; }
	public void setModule(Module module) { this.module = module; }

	public Map<String, Object> getItemMap() { return itemMap; }
	public void setItemMap(Map<String, Object> itemMap) { this.itemMap = live(itemMap); }
	public Object getItemMap(String key) { return itemMap.get(key); }
	public void setItemMap(String key, Object value) { itemMap.put(key, value); }
	public Map<String, Object> getInsertItemMap() { return insertItemMap; }
	public void setInsertItemMap(Map<String, Object> insertItemMap) { this.insertItemMap = live(insertItemMap); }
	public Map<String, Object> getUpdateItemMap() { return updateItemMap; }
	public void setUpdateItemMap(Map<String, Object> updateItemMap) { this.updateItemMap = live(updateItemMap); }
	public Map<String, Object> getDeleteItemMap() { return deleteItemMap; }
	public void setDeleteItemMap(Map<String, Object> deleteItemMap) { this.deleteItemMap = live(deleteItemMap); }
	public Map<String, Object> getRelatedDataMap() { return relatedDataMap; }
	public void setRelatedDataMap(Map<String, Object> relatedDataMap) { this.relatedDataMap = live(relatedDataMap); }
	public Object getRelatedDataMap(String key) { return relatedDataMap.get(key); }
	public void setRelatedDataMap(String key, Object value) { relatedDataMap.put(key, value); }
	public Map<String, List<Map<String, Object>>> getAttachmentListMap() { return attachmentListMap; }
	public void setAttachmentListMap(String key, List<Map<String, Object>> attachments) { attachmentListMap.put(key, attachments); }

	private static Map<String, Object> live(Map<String, Object> map) {
		return map == null ? new HashMap<String, Object>() : map;
	}
}
