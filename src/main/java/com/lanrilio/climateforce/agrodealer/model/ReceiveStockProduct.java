/*
 * Describes a product line being received into stock, with private fields behind getters and
 * setters; quantity is the one field the four-argument constructor does not set.
 */
package com.lanrilio.climateforce.agrodealer.model;

public class ReceiveStockProduct {
    private String productId;
    private String productName;
    private String category;
    private int quantity;
    private Double buyingPrice;

    /**
     * Setting buyingPrice to 0.0 stops getBuyingPrice from returning null before a price is set;
     * the quantity line only restates the int default of 0.
     */
    public ReceiveStockProduct() {
        this.quantity = 0;
        this.buyingPrice = 0.0;
    }

    /**
     * Quantity keeps its int default of 0, and buyingPrice is stored as passed, so a null argument
     * stays null.
     */
    public ReceiveStockProduct(String productId, String productName, String category, Double buyingPrice) {
        this.productId = productId;
        this.productName = productName;
        this.category = category;
        this.buyingPrice = buyingPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategory() {
        return category;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Returns the boxed Double, so unboxing it into a double throws if a null price was stored.
     */
    public Double getBuyingPrice() {
        return buyingPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBuyingPrice(Double buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
