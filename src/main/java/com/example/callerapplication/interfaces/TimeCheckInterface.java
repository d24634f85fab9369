package com.example.callerapplication.interfaces;

/**
 * Receives TimeCounter's ticks as an HH:MM:SS string.
 */
public interface TimeCheckInterface {
    void timeUpdate(String time);
}
