/*
 * Declares reads, deletes, an update and a batch insert of FinanceReceptionObj records, addressed
 * either by their own id or as a group by fid; every write method returns an int.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceReceptionObj;

import java.util.List;

public interface FinanceReceptionObjService
{
  public List<FinanceReceptionObj> getFinanceReceptionObjByFid(String fid);
  
  public int deleteFinanceReceptionObjById(String id);
  
  public int deleteFinanceReceptionObjByFid(String fid);
  
  public int updateFinanceReceptionObj(FinanceReceptionObj finReceptionObj);
  
  public int insertFinanceReceptionObjs(List<FinanceReceptionObj> finReceptionObjs);
}
