/*
 * Persistence contract for reimbursements. The inherited workflow DAO covers the Reimburse header,
 * and this interface adds writes for detail and subject child rows and lookups of both by business
 * id.
 */
package com.lorvavik.reimburse.dao;

import com.lorvavik.reimburse.bean.Reimburse;
import com.lorvavik.reimburse.bean.ReimburseDetail;
import com.lorvavik.reimburse.bean.ReimburseSubject;
import com.yudean.itc.annotation.RowFilter;
import com.yudean.itc.dto.Page;
import com.yudean.mvc.dao.abstr.WfAbstractDao;

import java.util.List;

public interface ReimburseDao extends WfAbstractDao<Reimburse>{
	Integer insertDetail(ReimburseDetail d);
	Integer insertSubject(ReimburseSubject s);
	Integer updateDetail(ReimburseDetail d);
	Integer updateSubject(ReimburseSubject s);
	Integer deleteDetail(ReimburseDetail d);
	Integer deleteSubject(ReimburseSubject s);
	
	List<ReimburseDetail> queryDetailsById(String bid);
	List<ReimburseSubject> querySubjectsById(String bid);
	
	/**
	 * Overridden only to attach the FIN_LIST_EXCLUSIVE row filter, keyed on businessNo.
	 */
	@Override
	@RowFilter(exclusiveRule="FIN_LIST_EXCLUSIVE",flowIdColumn="businessNo")
    List<Reimburse> queryList(Page<Reimburse> page);
}
