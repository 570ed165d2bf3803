/*
 * Plain mutable holder: id, name and selling price are set through setters after the default
 * constructor and read back unchanged.
 */
package com.lanrilio.climateforce.farmer.model;

/**
 * A product the farmer can pick for the cart.
 */
public class Product {
    private String id;
    private String name;
    private double sellingPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
}
