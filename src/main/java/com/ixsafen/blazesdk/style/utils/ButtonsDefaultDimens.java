/*
 * Holds default button sizes and corner radii as plain integer constants. The private constructor
 * and the INSTANCE field give it one shared instance, but every value is a static constant, so
 * callers can read them without that instance.
 */
package com.ixsafen.blazesdk.style.utils;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class ButtonsDefaultDimens {

    @NotNull
    public static final ButtonsDefaultDimens INSTANCE = new ButtonsDefaultDimens();

    /**
     * Each width matches its height, so the buttons are square: 72x72, 48x48, 32x32 and 24x24.
     */
    public static final int BIG_HEIGHT = 72;

    public static final int BIG_WIDTH = 72;

    public static final int CTA_HEIGHT = 48;

    public static final int MEDIUM_HEIGHT = 48;

    /**
     * Radii double from size to size: SMALL is 2, REGULAR is 4 and MEDIUM is 8.
     */
    public static final int MEDIUM_RADIUS = 8;

    public static final int MEDIUM_WIDTH = 48;

    public static final int PLAYER_BTN_MARGIN_TOP = 12;

    public static final int REGULAR_RADIUS = 4;

    public static final int SEMI_MEDIUM_HEIGHT = 32;

    public static final int SEMI_MEDIUM_WIDTH = 32;

    public static final int SMALL_HEIGHT = 24;

    public static final int SMALL_RADIUS = 2;

    public static final int SMALL_WIDTH = 24;

    private ButtonsDefaultDimens() {
    }
}
