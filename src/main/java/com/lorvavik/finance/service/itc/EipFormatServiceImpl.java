package com.lorvavik.finance.service.itc;

import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.service.EipFormatService;

public class EipFormatServiceImpl implements EipFormatService{

    @Override
    public void formatValue(FinanceManagementApply financeManagementApplyDtlVos) {
        // Maps type codes to display labels; any other value, null included, gets the general
        // label. A bean that is already formatted becomes general on a second call.
        if("businessTravel".equals(financeManagementApplyDtlVos.getType()))
            financeManagementApplyDtlVos.setType("商务出差");
        else if("otherTravel".equals(financeManagementApplyDtlVos.getType()))
            financeManagementApplyDtlVos.setType("市内出差");
        else
            financeManagementApplyDtlVos.setType("一般出差");
    }
}
