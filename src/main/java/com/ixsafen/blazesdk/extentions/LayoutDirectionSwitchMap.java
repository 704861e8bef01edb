/*
 * Builds, in its static initializer, a table mapping BlazeLayoutDirection ordinals to case
 * numbers, published through the single public field.
 */
package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.shared.models.BlazeLayoutDirection;
import com.ixsafen.blazesdk.utils.models.CorrectnessState;

/**
 * Switch maps used for layout direction handling.
 */
public abstract class LayoutDirectionSwitchMap {
    // Holds the BlazeLayoutDirection mapping; the CorrectnessState table is built and discarded.
    public static final int[] $SwitchMap$com$blaze$blazesdk$utils$models$CorrectnessState;

    static {
        int[] states = new int[CorrectnessState.values().length];
        try {
            states[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CorrectnessState correct = CorrectnessState.CORRECT;
            states[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CorrectnessState correct = CorrectnessState.CORRECT;
            states[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CorrectnessState correct = CorrectnessState.CORRECT;
            states[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized from values().length so every runtime direction has a slot: LTR holds 1, RTL holds
        // 2, and any other constant stays 0.
        int[] directions = new int[BlazeLayoutDirection.values().length];
        try {
            directions[BlazeLayoutDirection.LTR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directions[BlazeLayoutDirection.RTL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$utils$models$CorrectnessState = directions;
    }
}
