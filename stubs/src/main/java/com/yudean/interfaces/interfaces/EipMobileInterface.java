// Stand-in for the platform: what an EIP mobile gateway bean (@EipAnnotation) answers.
package com.yudean.interfaces.interfaces;

import com.yudean.itc.dto.interfaces.eip.mobile.ParamDetailBean;
import com.yudean.itc.dto.interfaces.eip.mobile.ParamProcessBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetContentBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetProcessBean;

public interface EipMobileInterface {
	RetContentBean retrieveWorkflowFormDetails(ParamDetailBean eipmobileparambean);

	RetProcessBean processWorkflow(ParamProcessBean eipmobileparambean);
}
