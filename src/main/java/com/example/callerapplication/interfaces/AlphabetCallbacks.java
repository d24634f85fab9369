package com.example.callerapplication.interfaces;

/**
 * Receives the lowercase letter of the A–Z index button that was tapped.
 */
public interface AlphabetCallbacks {
    void alphabetButtonCallback(String alphabet);
}
