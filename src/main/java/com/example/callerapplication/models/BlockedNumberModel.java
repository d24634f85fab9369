package com.example.callerapplication.models;

/**
 * One blocked number: the number as it was blocked and its E.164 form (may be null or empty).
 */
public class BlockedNumberModel {

    String originalnumber;
    String enumber;

    public BlockedNumberModel(String originalnumber, String enumber) {
        this.originalnumber = originalnumber;
        this.enumber = enumber;
    }

    public String getOriginalnumber() {
        return originalnumber;
    }

    public String getEnumber() {
        return enumber;
    }
}
