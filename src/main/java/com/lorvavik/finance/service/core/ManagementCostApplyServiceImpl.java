/*
 * Supplies the workflow hooks for ManagementCostApply beans on top of WfAbstractServiceImpl.
 * fixWFBean sets a default detail-page URL and a description on the bean, and queryList fetches a
 * page of rows filtered by the bean type's business type. The setter hands the injected DAO to the
 * base class, whose dao field queryList reads.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.facade.service.abstr.WfAbstractServiceImpl;
import com.lorvavik.finance.bean.ManagementCostApply;
import com.lorvavik.finance.dao.ManagementCostApplyDao;
import com.lorvavik.finance.service.ManagementCostApplyService;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.util.data.DataFormatUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ManagementCostApplyServiceImpl
  extends WfAbstractServiceImpl<ManagementCostApply>
  implements ManagementCostApplyService
{
  protected ManagementCostApplyDao managementCostApplyDao;
  
  @Autowired
  protected void setManagementCostApplyDao(ManagementCostApplyDao dao)
  {
    this.managementCostApplyDao = dao;
    // Needed because queryList reads the inherited dao field rather than the typed one.
    setDao(dao);
  }
  
  public void fixWFBean(ManagementCostApply bean, SecureUser operator)
    throws Exception
  {
    // A blank URL gets the view page for this business id, e.g. id 7 gives ...&id=7; an existing
    // URL is kept.
    if (StringUtils.isBlank(bean.getBusinessUrl())) {
      bean.setBusinessUrl("finance/managementCostApply/detailPage.do?mode=view&id=" + bean.getBusinessId());
    }
    // The description always comes from the name cut to at most 200 characters, with no fixed
    // fallback text.
    String desc = DataFormatUtil.substr(bean.getName(), 200);
    if (!desc.equals(bean.getBusinessDesc())) {
      bean.setBusinessDesc(desc);
    }
  }
  
  public Page<ManagementCostApply> queryList(Page<ManagementCostApply> page)
    throws Exception
  {
    // A new bean is built only to read its business type for the moduleCode filter.
    page.setParameter("moduleCode", new ManagementCostApply().getBusinessType());
    page.setResults(this.dao.queryList(page));
    return page;
  }
}
