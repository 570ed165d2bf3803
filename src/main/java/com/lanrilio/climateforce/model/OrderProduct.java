/*
 * One product line of an order: ids, name, quantity, unit price and line total. All are public and
 * set by the constructor, and totalPrice is stored as given, not computed.
 */
package com.lanrilio.climateforce.model;

public class OrderProduct {
    public int orderProductId, productId;
    public String productName;
    public int quantity;
    public double unitPrice, totalPrice;

    public OrderProduct(int orderProductId, int productId, String productName, int quantity, double unitPrice, double totalPrice) {
        this.orderProductId = orderProductId;
        this.productId = productId;
        this.productName = productName;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
    }
}
