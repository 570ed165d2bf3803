/*
 * Describes one catalogue product with prices and display data; toString returns only the name, so
 * the object reads as its name wherever it is turned into text.
 */
package com.lanrilio.climateforce.model;

public class Product {
    public String product_id;
    public String name;
    public String size;
    public String unitOfMeasure;
    public String category;
    /**
     * Both prices are stored as given, with no check that the selling price exceeds the buying
     * price.
     */
    public double buyingPrice, sellingPrice;
    public String productImage;
    public String description;

    public Product(String productId, String productName, String size, String unitOfMeasure, String category, double buyingPrice, double sellingPrice, String productImage, String description) {
        this.product_id = productId;
        this.name = productName;
        this.size = size;
        this.unitOfMeasure = unitOfMeasure;
        this.category = category;
        this.buyingPrice = buyingPrice;
        this.sellingPrice = sellingPrice;
        this.productImage = productImage;
        this.description = description;
    }

    @Override
    public String toString() {
        return name;
    }
}
