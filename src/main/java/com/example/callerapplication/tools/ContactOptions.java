/*
 * Lists three contact actions: calling, messaging and deleting.
 */
package com.example.callerapplication.tools;

public enum ContactOptions {
    CALL,MESSAGE,DELETE
}
