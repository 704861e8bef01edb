/*
 * Holds no state, and neither constructor stores anything, including the int passed to the second.
 */
package com.callara.displaysdk.coresdkdisplay.vast;

public class VastMarker {

    public VastMarker() {
    }

    public VastMarker(int value) {
    }
}
