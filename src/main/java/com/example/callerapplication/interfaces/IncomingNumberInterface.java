/*
 * Callback that hands over a phone number as a string.
 */
package com.example.callerapplication.interfaces;

public interface IncomingNumberInterface {
    void numberCallback(String number);
}
