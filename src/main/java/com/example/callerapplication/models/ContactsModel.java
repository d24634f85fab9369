package com.example.callerapplication.models;

/**
 * One contact row: display name, phone number and photo uri string. Gson carries it between the
 * contacts screen and the search screen.
 */
public class ContactsModel {

    String name;
    String phone;
    String stringUri;

    public ContactsModel(String name, String phone, String stringUri) {
        this.name = name;
        this.phone = phone;
        this.stringUri = stringUri;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStringUri() {
        return stringUri;
    }
}
