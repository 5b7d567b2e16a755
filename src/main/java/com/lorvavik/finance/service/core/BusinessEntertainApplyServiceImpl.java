/*
 * Supplies the workflow hooks for BusinessEntertainApply beans on top of WfAbstractServiceImpl.
 * fixWFBean fills in a default detail-page URL and a description on the bean. queryList fetches a
 * page of rows filtered by the bean type's business type. The DAO injected through the setter is
 * kept as a typed field and also handed to the base class, whose dao field queryList reads.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.facade.service.abstr.WfAbstractServiceImpl;
import com.lorvavik.finance.bean.BusinessEntertainApply;
import com.lorvavik.finance.dao.BusinessEntertainApplyDao;
import com.lorvavik.finance.service.BusinessEntertainApplyService;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.util.data.DataFormatUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessEntertainApplyServiceImpl
  extends WfAbstractServiceImpl<BusinessEntertainApply>
  implements BusinessEntertainApplyService
{
  protected BusinessEntertainApplyDao businessEntertainApplydao;
  
  @Autowired
  protected void setBusinessEntertainApplyDao(BusinessEntertainApplyDao dao)
  {
    this.businessEntertainApplydao = dao;
    // queryList uses the inherited dao field, so the same DAO is passed to the base class as well
    // as kept in the typed field.
    setDao(dao);
  }
  
  public void fixWFBean(BusinessEntertainApply bean, SecureUser operator)
    throws Exception
  {
    // Only a blank URL (null, empty or whitespace) is replaced, so a URL already on the bean is
    // kept; business id 42 gives ...detailPage.do?mode=view&id=42.
    if (StringUtils.isBlank(bean.getBusinessUrl())) {
      bean.setBusinessUrl("finance/businessEntertainApply/detailPage.do?mode=view&id=" + bean.getBusinessId());
    }
    String desc = "业务招待费申请";
    // The name, cut to at most 200 characters, takes priority over the fixed text; the fixed text
    // is used only when the name is null.
    desc = bean.getName() != null ? DataFormatUtil.substr(bean.getName(), 200) : desc;
    // The description is written only when it differs from the current value.
    if (!desc.equals(bean.getBusinessDesc())) {
      bean.setBusinessDesc(desc);
    }
  }
  
  public Page<BusinessEntertainApply> queryList(Page<BusinessEntertainApply> page)
    throws Exception
  {
    // A new bean is built only to read its business type, which becomes the moduleCode parameter
    // before the DAO query runs.
    page.setParameter("moduleCode", new BusinessEntertainApply().getBusinessType());
    page.setResults(this.dao.queryList(page));
    return page;
  }
}
