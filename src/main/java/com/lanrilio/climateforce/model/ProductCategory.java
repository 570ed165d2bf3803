/*
 * Pairs a category id with its name; toString yields the name for display.
 */
package com.lanrilio.climateforce.model;

public class ProductCategory {
    public String category_id;
    public String name;

    public ProductCategory(String category_id, String name) {
        this.category_id = category_id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
