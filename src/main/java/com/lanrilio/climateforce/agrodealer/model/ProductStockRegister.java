/*
 * Carries one product's stock row (id, name, category, buying and selling price, quantity) as
 * public fields that the constructor sets.
 */
package com.lanrilio.climateforce.agrodealer.model;

public class ProductStockRegister {
    public String product_id;
    public String name;
    public String category;
    public double buyingPrice;
    public double sellingPrice;
    /**
     * Boxed Integer, so unlike the two prices the quantity can be null.
     */
    public Integer quantity;

    public ProductStockRegister(String productId, String productName, String category, double buyingPrice, double sellingPrice, Integer quantity) {
        this.product_id = productId;
        this.name = productName;
        this.category = category;
        this.buyingPrice = buyingPrice;
        this.sellingPrice = sellingPrice;
        this.quantity = quantity;
    }
}
