/*
 * Stateless PlayerEvent with a shared INSTANCE; equality is by type, so any two instances compare
 * equal, which matches the fixed hashCode and constant toString.
 */
package com.ixsafen.blazesdk.players.viewmodels;

public final class InternetConnectionUnavailable extends PlayerEvent {

    public static final InternetConnectionUnavailable INSTANCE = new InternetConnectionUnavailable();

    public InternetConnectionUnavailable() {
        super(null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, since it holds no fields.
        if (!(other instanceof InternetConnectionUnavailable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1620217059;
    }

    @Override
    public final String toString() {
        return "InternetConnectionUnavailable";
    }
}
