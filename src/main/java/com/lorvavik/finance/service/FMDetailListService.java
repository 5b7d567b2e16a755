/*
 * Declares insert, update and delete of FinanceMainDetail lists keyed by a parent id, each
 * reporting success as a boolean, plus a lookup returning FinanceMainDetailVo objects for that
 * parent.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.vo.FinanceMainDetailVo;

import java.util.List;

public interface FMDetailListService
{
  public boolean insertFMDetailList(String parentId, List<FinanceMainDetail> details);
  
  public boolean updateFMDetailList(String parentId, List<FinanceMainDetail> details);
  
  public boolean deleteFMDetailList(String parentId);
  
  public List<FinanceMainDetailVo> queryFinanceMainDetailVosByParentId(String parentId);
}
