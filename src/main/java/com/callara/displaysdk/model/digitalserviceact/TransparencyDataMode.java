/*
 * Three transparency data modes, each holding an integer code of 0, 1 or 2 that getValue returns,
 * equal to its declaration position.
 */
package com.callara.displaysdk.model.digitalserviceact;

public enum TransparencyDataMode {
    DO_NOT_SEND_TRANSPARENCY_DATA(0),
    OPTIONAL_TO_SEND_TRANSPARENCY_DATA(1),
    SEND_TRANSPARENCY_DATA(2);
    
    private final int value;

    TransparencyDataMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
