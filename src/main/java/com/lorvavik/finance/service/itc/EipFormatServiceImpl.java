/*
 * Replaces a travel type code with its display label, in place, on the given apply.
 */
package com.lorvavik.finance.service.itc;

import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.service.EipFormatService;

public class EipFormatServiceImpl implements EipFormatService{

    @Override
    public void formatValue(FinanceManagementApply financeManagementApply) {
        // The code "businessTravel" maps to the business-trip label and "otherTravel" maps to the
        // in-city label. Any other value, null included, becomes the general label.
        if("businessTravel".equals(financeManagementApply.getType()))
            financeManagementApply.setType("商务出差");
        else if("otherTravel".equals(financeManagementApply.getType()))
            financeManagementApply.setType("市内出差");
        else
            financeManagementApply.setType("一般出差");
    }
}
