package com.lorvavik.finance.bean;

/**
 * 报销页面配置（只作类型引用）
 */
public class FinancePageConfig {
}
