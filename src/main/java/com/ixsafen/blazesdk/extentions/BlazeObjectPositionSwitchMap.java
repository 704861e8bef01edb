/*
 * Precomputes switch tables that turn BlazeObjectXPosition and BlazeObjectYPosition constants into
 * fixed case numbers from 1 to 7. Each table is indexed by ordinal and filled once in the static
 * initializer, so code switching on a position reads table[position.ordinal()] and branches on the
 * stored number rather than on the ordinal itself.
 */
package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition;
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition;

/**
 * Switch maps for the object position enums.
 */
public abstract class BlazeObjectPositionSwitchMap {
    /**
     * Indexed by BlazeObjectXPosition ordinal: START_TO_START holds 1 through CENTER_TO_END
     * holding 7, and a slot still at 0 matches no case.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectXPosition;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectYPosition;

    static {
        // Sized from values().length so every ordinal of the runtime enum has a slot, including
        // constants this map does not list.
        int[] xPositions = new int[BlazeObjectXPosition.values().length];
        // Each assignment is guarded on its own: if a constant is missing at runtime,
        // NoSuchFieldError is swallowed, its slot stays 0 and the other constants are still
        // mapped.
        try {
            xPositions[BlazeObjectXPosition.START_TO_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.START_TO_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.END_TO_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.END_TO_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.CENTER_TO_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.CENTER_X.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.CENTER_TO_END.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectXPosition = xPositions;
        // Same scheme for the vertical enum: BOTTOM_TO_BOTTOM gets 1 through CENTER_TO_BOTTOM 7,
        // so a switch reading 6 takes the CENTER_Y branch.
        int[] yPositions = new int[BlazeObjectYPosition.values().length];
        try {
            yPositions[BlazeObjectYPosition.BOTTOM_TO_BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.BOTTOM_TO_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.TOP_TO_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.TOP_TO_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.CENTER_TO_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.CENTER_Y.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.CENTER_TO_BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectYPosition = yPositions;
        int[] states = new int[ExtensionState.values().length];
        try {
            states[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ExtensionState idle = ExtensionState.IDLE;
            states[4] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
