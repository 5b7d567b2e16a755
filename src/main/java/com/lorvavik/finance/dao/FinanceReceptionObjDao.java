/*
 * Data access for reception-object rows tied to a form's fid: load or delete all rows for a fid,
 * delete or update one row, or batch-insert many.
 */
package com.lorvavik.finance.dao;

import com.lorvavik.finance.bean.FinanceReceptionObj;

import java.util.List;

public interface FinanceReceptionObjDao {
	List<FinanceReceptionObj> getFinanceReceptionObjByFid(String fid);

	int deleteFinanceReceptionObjById(String id);

	int deleteFinanceReceptionObjByFid(String fid);

	int updateFinanceReceptionObj(FinanceReceptionObj finReceptionObj);

	int insertFinanceReceptionObjs(List<FinanceReceptionObj> finReceptionObjs);
}
