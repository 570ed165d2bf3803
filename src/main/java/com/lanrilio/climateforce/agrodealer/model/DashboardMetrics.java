/*
 * Holds the four dashboard figures as public mutable fields, set once through the constructor from
 * a parsed metrics reply and read directly by the home screen.
 */
package com.lanrilio.climateforce.agrodealer.model;

public class DashboardMetrics {
    public int totalFarmers;
    public int totalOrders;
    public int pendingOrders;
    public double totalSalesAmount;

    public DashboardMetrics(int totalFarmers, int totalOrders, int pendingOrders, double totalSalesAmount) {
        this.totalFarmers = totalFarmers;
        this.totalOrders = totalOrders;
        this.pendingOrders = pendingOrders;
        this.totalSalesAmount = totalSalesAmount;
    }
}
