package com.example.callerapplication.interfaces;

/**
 * Result of a number lookup from GetApiNumber. All five slots are null when there is no data.
 */
public interface ApiDataInterface {
    void apiDataCallback(String uuid, String name, String phone, String code, String country);

    void error(String error);
}
