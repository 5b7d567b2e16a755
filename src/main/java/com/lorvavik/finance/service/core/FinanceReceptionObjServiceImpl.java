/*
 * Registers a Spring service named FinanceReceptionObjServiceImpl implementing
 * FinanceReceptionObjService without any data access: the lookup returns null and every write
 * returns 0.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.bean.FinanceReceptionObj;
import com.lorvavik.finance.service.FinanceReceptionObjService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("FinanceReceptionObjServiceImpl")
public class FinanceReceptionObjServiceImpl
  implements FinanceReceptionObjService
{
  /**
   * Returns null, not an empty list, for every fid, so callers that iterate the result must check
   * for null first.
   */
  public List<FinanceReceptionObj> getFinanceReceptionObjByFid(String fid)
  {
    return null;
  }
  
  public int deleteFinanceReceptionObjById(String id)
  {
    return 0;
  }
  
  public int deleteFinanceReceptionObjByFid(String fid)
  {
    return 0;
  }
  
  public int updateFinanceReceptionObj(FinanceReceptionObj finReceptionObj)
  {
    return 0;
  }
  
  public int insertFinanceReceptionObjs(List<FinanceReceptionObj> finReceptionObjs)
  {
    return 0;
  }
}
