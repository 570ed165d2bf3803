/*
 * Holds one farmer's record in public mutable fields, filled once by the constructor and then read
 * or changed directly.
 */
package com.lanrilio.climateforce.model;

public class Farmer {
    public int farmer_id, agrodealer_id;
    public String id_number, name, gender, value_chain, phone, county, ward;
    public int age;
    public double acreage;

    /**
     * Arguments are stored unchanged; id_number comes before agrodealer_id here, unlike the field
     * declarations, so positional calls must follow this order.
     */
    public Farmer(int farmer_id, String id_number, int agrodealer_id, String name, String gender, int age, String value_chain, double acreage, String phone, String county, String ward) {
        this.farmer_id = farmer_id;
        this.id_number = id_number;
        this.agrodealer_id = agrodealer_id;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.value_chain = value_chain;
        this.acreage = acreage;
        this.phone = phone;
        this.county = county;
        this.ward = ward;
    }
}
