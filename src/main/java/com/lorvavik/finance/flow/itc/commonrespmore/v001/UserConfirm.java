/*
 * Task handler that overrides nothing, so every hook keeps TaskHandlerBase behaviour.
 */
package com.lorvavik.finance.flow.itc.commonrespmore.v001;

import com.yudean.workflow.task.TaskHandlerBase;

public class UserConfirm extends TaskHandlerBase{
}
