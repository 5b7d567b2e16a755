/*
 * Carries one detail line plus its cost breakdown; FinanceMainDetailServiceImpl parses it from the
 * request's detailData JSON and writes it through the detail DAO. Every cost is a primitive
 * double, so a cost absent from the JSON reads as 0.0 rather than null, and a missing cost cannot
 * be told apart from a zero one.
 */
package com.lorvavik.finance.vo;

import com.lorvavik.finance.bean.FinanceMainDetail;

/**
 * 报销明细及其费用
 */
public class FinanceMainDetailCostVo extends FinanceMainDetail {
	private static final long serialVersionUID = 1L;

	/**
	 * Amounts are binary doubles, so sums of these fields can carry rounding, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double staycost;//住宿费
	private double ticketcost;//车票费
	private double citytrafficcost;//市内交通费
	private double fuelcost;//燃油费
	private double longbuscost;//长途汽车费
	private double bridgecost;//过桥费
	private double huochecost;//火车费
	private double incidentalcost;//杂费
	private double othertrafficcost;//其他交通费
	/**
	 * Nothing in this class sums the other costs into trafficcost; it holds only the value last
	 * set.
	 */
	private double trafficcost;//交通费合计，不存库
	private String spremark;//组织id

	public double getStaycost() {
		return staycost;
	}

	public void setStaycost(double staycost) {
		this.staycost = staycost;
	}

	public double getTicketcost() {
		return ticketcost;
	}

	public void setTicketcost(double ticketcost) {
		this.ticketcost = ticketcost;
	}

	public double getCitytrafficcost() {
		return citytrafficcost;
	}

	public void setCitytrafficcost(double citytrafficcost) {
		this.citytrafficcost = citytrafficcost;
	}

	public double getFuelcost() {
		return fuelcost;
	}

	public void setFuelcost(double fuelcost) {
		this.fuelcost = fuelcost;
	}

	public double getLongbuscost() {
		return longbuscost;
	}

	public void setLongbuscost(double longbuscost) {
		this.longbuscost = longbuscost;
	}

	public double getBridgecost() {
		return bridgecost;
	}

	public void setBridgecost(double bridgecost) {
		this.bridgecost = bridgecost;
	}

	public double getHuochecost() {
		return huochecost;
	}

	public void setHuochecost(double huochecost) {
		this.huochecost = huochecost;
	}

	public double getIncidentalcost() {
		return incidentalcost;
	}

	public void setIncidentalcost(double incidentalcost) {
		this.incidentalcost = incidentalcost;
	}

	public double getOthertrafficcost() {
		return othertrafficcost;
	}

	public void setOthertrafficcost(double othertrafficcost) {
		this.othertrafficcost = othertrafficcost;
	}

	public double getTrafficcost() {
		return trafficcost;
	}

	public void setTrafficcost(double trafficcost) {
		this.trafficcost = trafficcost;
	}

	public String getSpremark() {
		return spremark;
	}

	public void setSpremark(String spremark) {
		this.spremark = spremark;
	}
}
