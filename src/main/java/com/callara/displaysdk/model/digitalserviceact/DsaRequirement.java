/*
 * Four DSA requirement levels, each holding a fixed integer from 0 to 3 that getValue returns, in
 * declaration order.
 */
package com.callara.displaysdk.model.digitalserviceact;

public enum DsaRequirement {
    NOT_REQUIRED(0),
    SUPPORTED(1),
    REQUIRED(2),
    REQUIRED_PUBLISHER_ONLINE_PLATFORM(3);
    
    private final int value;

    DsaRequirement(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
