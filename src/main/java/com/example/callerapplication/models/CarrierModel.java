/*
 * Holds the five string fields of one carrier entry. Only carrierName has a getter, so the other
 * fields can be read only from inside this package.
 */
package com.example.callerapplication.models;

/**
 * One entry of assets/Carriers.json.
 */
public class CarrierModel {

    String countryName;
    String callingCode;
    String mobilePrefix;
    String fullCode;
    String carrierName;

    public CarrierModel(String countryName, String callingCode, String mobilePrefix, String fullCode, String carrierName) {
        this.countryName = countryName;
        this.callingCode = callingCode;
        this.mobilePrefix = mobilePrefix;
        this.fullCode = fullCode;
        this.carrierName = carrierName;
    }

    public String getCarrierName() {
        return carrierName;
    }
}
