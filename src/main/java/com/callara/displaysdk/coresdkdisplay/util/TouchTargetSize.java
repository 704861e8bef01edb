/*
 * Three fixed touch target sizes, each holding its size in dp as a float and reading it back
 * through getDp.
 */
package com.callara.displaysdk.coresdkdisplay.util;

public enum TouchTargetSize {
    /**
     * 30 dp
     */
    SMALL(30.0f),

    /**
     * 44 dp
     */
    REGULAR(44.0f),

    /**
     * 50 dp
     */
    LARGE(50.0f);

    /**
     * Set once per constant and never changed.
     */
    private final float dp;

    TouchTargetSize(float dp) {
        this.dp = dp;
    }

    public final float getDp() {
        return dp;
    }
}
