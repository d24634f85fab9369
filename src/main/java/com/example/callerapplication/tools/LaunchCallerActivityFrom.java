package com.example.callerapplication.tools;

/**
 * Lists three launch origins: INCOMINGSTATE, NOTIFICATION and DIALSTATE.
 */
public enum LaunchCallerActivityFrom {
    INCOMINGSTATE, NOTIFICATION, DIALSTATE
}
