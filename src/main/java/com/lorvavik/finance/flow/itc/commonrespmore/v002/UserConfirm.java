/*
 * Task handler with no overrides; each hook behaves as in TaskHandlerBase.
 */
package com.lorvavik.finance.flow.itc.commonrespmore.v002;

import com.yudean.workflow.task.TaskHandlerBase;

public class UserConfirm extends TaskHandlerBase {
}
