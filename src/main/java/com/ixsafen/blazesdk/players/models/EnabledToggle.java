/*
 * A stateless SealedModel case shared through instance; equals accepts any EnabledToggle and
 * hashCode is constant, so separately built objects behave as one value printed as "Enabled".
 */
package com.ixsafen.blazesdk.players.models;

public final class EnabledToggle extends SealedModel {
    public static final EnabledToggle instance = new EnabledToggle();

    public EnabledToggle() {
        super(null);
    }

    @Override
    public String toString() {
        return "Enabled";
    }

    @Override
    public int hashCode() {
        return 565328658;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EnabledToggle)) {
            return false;
        } else {
            return true;
        }
    }
}
