/*
 * Computes a FinanceMain's total amount by summing the amounts of its detail cost rows. The rows
 * are fetched through FinanceMainDetailService into the current user's page object, whose size is
 * set to 100 for the query and then restored. changeNameByCode returns its input unchanged. The
 * service is registered under the bean name FinanceDetailSpecialServiceImpl.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.service.FinanceSpecialService;
import com.lorvavik.finance.vo.FinanceMainDetailCostVo;
import com.yudean.itc.dto.Page;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("FinanceDetailSpecialServiceImpl")
public class FinanceSpecialServiceImpl
  implements FinanceSpecialService
{
  @Autowired
  @Qualifier("FinanceMainDetailServiceImpl")
  FinanceMainDetailService financeMainDetailService;
  @Autowired
  private ItcMvcService itcMvcService;
  
  public FinanceMain caculateAmount(FinanceMain fm)
  {
    // Sums whatever rows the detail query left on the page; rows of 120.5 and 30 give a
    // total_amount of 150.5.
    List<FinanceMainDetailCostVo> detailCostPage = viewFinanceDetail(fm.getFid()).getResults();
    double amount = 0.0D;
    for (FinanceMainDetailCostVo temp : detailCostPage) {
      amount += temp.getAmount();
    }
    // The sum replaces any earlier total on the same object that is returned.
    fm.setTotal_amount(amount);
    return fm;
  }
  
  public FinanceMain changeNameByCode(FinanceMain financeMain, String siteid, String formData)
  {
    return financeMain;
  }
  
  private Page<FinanceMainDetailCostVo> viewFinanceDetail(String fid)
  {
    UserInfoScope userInfoScope = this.itcMvcService.getUserInfoScopeDatas();
    Page<FinanceMainDetailCostVo> page = userInfoScope.getPage();
    // The caller's page size is saved here so the shared page gets it back after the query, while
    // the query's results stay on the page.
    int pageSize = page.getPageSize();
    page.setPageSize(100);
    // Only the page's results are read afterwards, not this call's return value.
    this.financeMainDetailService.queryFinanceMainDetailList(page, userInfoScope, fid);
    page.setPageSize(pageSize);
    return page;
  }
}
