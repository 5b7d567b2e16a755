/*
 * Supplies the workflow hooks for TravelApply beans on top of WfAbstractServiceImpl. fixWFBean
 * sets a default detail-page URL and a description on the bean, and queryList fetches a page
 * filtered by the bean type's business type. updateIsTravel passes its arguments straight to the
 * DAO. The setter gives the same DAO to the base class, whose dao field queryList uses.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.facade.service.abstr.WfAbstractServiceImpl;
import com.lorvavik.finance.bean.TravelApply;
import com.lorvavik.finance.dao.TravelApplyDao;
import com.lorvavik.finance.service.TravelApplyService;
import com.yudean.itc.annotation.CUDTarget;
import com.yudean.itc.annotation.Operator;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.util.data.DataFormatUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TravelApplyServiceImpl
  extends WfAbstractServiceImpl<TravelApply>
  implements TravelApplyService
{
  protected TravelApplyDao travelApplyDao;
  
  @Autowired
  protected void setTravelApplyDao(TravelApplyDao dao)
  {
    this.travelApplyDao = dao;
    // queryList reads the inherited dao field, so the base class needs this DAO too.
    setDao(dao);
  }
  
  /**
   * The parameters carry the framework's CUDTarget and Operator annotations; the body itself uses
   * only the bean.
   */
  public void fixWFBean(@CUDTarget TravelApply bean, @Operator SecureUser operator)
    throws Exception
  {
    // A URL is built only when blank, e.g. id 9 gives ...travelApply/detailPage.do?mode=view&id=9.
    if (StringUtils.isBlank(bean.getBusinessUrl())) {
      bean.setBusinessUrl("finance/travelApply/detailPage.do?mode=view&id=" + bean.getBusinessId());
    }
    // The description is the name cut to at most 200 characters and is written only when it
    // differs.
    String desc = DataFormatUtil.substr(bean.getName(), 200);
    if (!desc.equals(bean.getBusinessDesc())) {
      bean.setBusinessDesc(desc);
    }
  }
  
  public Integer updateIsTravel(String businessId, String isTravel)
    throws Exception
  {
    // Returns the DAO's Integer unchanged, with no check on businessId or isTravel here.
    return this.travelApplyDao.updateIsTravel(businessId, isTravel);
  }
  
  public Page<TravelApply> queryList(Page<TravelApply> page)
    throws Exception
  {
    // A new TravelApply is built only to read its business type for the moduleCode parameter.
    page.setParameter("moduleCode", new TravelApply().getBusinessType());
    page.setResults(this.dao.queryList(page));
    return page;
  }
}
