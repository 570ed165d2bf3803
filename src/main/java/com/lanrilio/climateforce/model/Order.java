/*
 * Carries one order's approval flags, payment figures and product lines in public fields set once
 * by the constructor, with no derived values or checks.
 */
package com.lanrilio.climateforce.model;

import java.util.List;

public class Order {
    public int orderId, agrodealerId, farmerId;
    public String farmerName;
    public int agrodealerApprovalStatus, adminApprovalStatus, paid;
    /**
     * None of these amounts are computed here: balanceAmount and totalRepayment hold whatever the
     * caller passes, so they agree only if the caller keeps them in step.
     */
    public double totalAmount, interestRate, interestAmount, totalRepayment, paidAmount, balanceAmount;
    public int repaymentPeriod;
    public List<OrderProduct> products;
    public String dateCreated;

    /**
     * Parameter order differs from field order, since repaymentPeriod sits between interestRate
     * and interestAmount.
     */
    public Order(int orderId, int agrodealerId, int farmerId, String farmerName, int agrodealerApprovalStatus, int adminApprovalStatus, int paid, double totalAmount, double interestRate, int repaymentPeriod, double interestAmount, double totalRepayment, double paidAmount, double balanceAmount, List<OrderProduct> products, String dateCreated) {
        this.orderId = orderId;
        this.agrodealerId = agrodealerId;
        this.farmerId = farmerId;
        this.farmerName = farmerName;
        this.agrodealerApprovalStatus = agrodealerApprovalStatus;
        this.adminApprovalStatus = adminApprovalStatus;
        this.paid = paid;
        this.totalAmount = totalAmount;
        this.interestRate = interestRate;
        this.repaymentPeriod = repaymentPeriod;
        this.interestAmount = interestAmount;
        this.totalRepayment = totalRepayment;
        this.paidAmount = paidAmount;
        this.balanceAmount = balanceAmount;
        // The list reference is kept as given, so later changes to the caller's list show through
        // this order.
        this.products = products;
        this.dateCreated = dateCreated;
    }
}
