/*
 * Plain mutable cart line: product id, name, unit price, quantity and line total, each set and
 * read through accessors.
 */
package com.lanrilio.climateforce.farmer.model;

/**
 * One line of the farmer's cart; totalPrice is kept by whoever changes the quantity.
 */
public class CartItem {
    private String productId;
    private String productName;
    private double unitPrice;
    private int quantity;
    /**
     * Not derived from quantity and unit price; setQuantity leaves it alone, so it goes stale
     * unless the caller also calls setTotalPrice.
     */
    private double totalPrice;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
