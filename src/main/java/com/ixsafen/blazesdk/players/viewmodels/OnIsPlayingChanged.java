/*
 * Stateless PlayerEvent offered as a shared INSTANCE; all instances are equal by type, consistent
 * with the constant hashCode.
 */
package com.ixsafen.blazesdk.players.viewmodels;

public final class OnIsPlayingChanged extends PlayerEvent {

    public static final OnIsPlayingChanged INSTANCE = new OnIsPlayingChanged();

    public OnIsPlayingChanged() {
        super(null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A type check alone decides equality because the class carries no fields.
        if (!(other instanceof OnIsPlayingChanged)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1772037507;
    }

    @Override
    public final String toString() {
        return "onIsPlayingChanged";
    }
}
