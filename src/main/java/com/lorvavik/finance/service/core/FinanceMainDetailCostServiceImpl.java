/*
 * Registers an empty bean for the detail-cost service interface, which declares no methods.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.service.FinanceMainDetailCostService;

import org.springframework.stereotype.Service;

@Service
public class FinanceMainDetailCostServiceImpl implements FinanceMainDetailCostService {
}
