package com.example.callerapplication.models;

/**
 * The "responseData" object of a lookup reply, filled by Gson. Missing fields stay null.
 */
public class ApiNumber {

    String name;
    String country;
    String code;
    String phone;
    String uuid;

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getUuid() {
        return uuid;
    }
}
