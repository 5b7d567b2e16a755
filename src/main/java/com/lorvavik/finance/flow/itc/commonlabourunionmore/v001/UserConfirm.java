/*
 * Empty task handler that inherits all of its behaviour from TaskHandlerBase.
 */
package com.lorvavik.finance.flow.itc.commonlabourunionmore.v001;

import com.yudean.workflow.task.TaskHandlerBase;

public class UserConfirm extends TaskHandlerBase {

}
