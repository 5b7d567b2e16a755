package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceReceptionObj;

import java.util.List;

/**
 * Reception objects belong to a finance record and are looked up by its fid.
 */
public abstract interface FinanceReceptionObjService
{
  public abstract List<FinanceReceptionObj> getFinanceReceptionObjByFid(String fid);
  
  /**
   * Deletes one row by its own id; the int result is a count.
   */
  public abstract int deleteFinanceReceptionObjById(String id);
  
  /**
   * Deletes every reception object under the given fid.
   */
  public abstract int deleteFinanceReceptionObjByFid(String fid);
  
  public abstract int updateFinanceReceptionObj(FinanceReceptionObj finReceptionObj);
  
  public abstract int insertFinanceReceptionObjs(List<FinanceReceptionObj> finReceptionObjs);
}
