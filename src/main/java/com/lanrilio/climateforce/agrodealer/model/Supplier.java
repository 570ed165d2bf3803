/*
 * Plain holder for a supplier's id, name, email and phone: public strings set by the constructor
 * that can be changed later.
 */
package com.lanrilio.climateforce.agrodealer.model;

public class Supplier {
    public String supplier_id;
    public String name;
    public String email;
    public String phone;

    public Supplier(String supplier_id, String name, String email, String phone) {
        this.supplier_id = supplier_id;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }
}
