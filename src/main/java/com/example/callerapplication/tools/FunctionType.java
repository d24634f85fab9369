/*
 * Lists four action kinds: call, message, block and blocklist.
 */
package com.example.callerapplication.tools;

public enum FunctionType {
    CALL,MESSAGE,BLOCK,BLOCKLIST
}
