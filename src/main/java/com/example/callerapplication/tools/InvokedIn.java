/*
 * Marks whether something is invoked from a class or a service.
 */
package com.example.callerapplication.tools;

public enum InvokedIn {
    CLASS,SERVICE
}
