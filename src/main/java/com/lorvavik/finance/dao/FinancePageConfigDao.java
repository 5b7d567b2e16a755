package com.lorvavik.finance.dao;

/**
 * 报销页面配置（未使用）
 */
public interface FinancePageConfigDao {
}
