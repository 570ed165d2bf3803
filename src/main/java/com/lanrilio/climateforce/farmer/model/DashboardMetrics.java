/*
 * Four public totals set once by the constructor in argument order; the fields stay public and
 * mutable, so readers take them directly, with no getters.
 */
package com.lanrilio.climateforce.farmer.model;

/**
 * The farmer's dashboard totals as the metrics endpoint returns them.
 */
public class DashboardMetrics {
    public int totalOrders;
    public double totalOrderAmount;
    public double outstandingBalance;
    public double totalCredit;

    public DashboardMetrics(int totalOrders, double totalOrderAmount, double outstandingBalance, double totalCredit) {
        this.totalOrders = totalOrders;
        this.totalOrderAmount = totalOrderAmount;
        this.outstandingBalance = outstandingBalance;
        this.totalCredit = totalCredit;
    }
}
