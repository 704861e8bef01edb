/*
 * A stateless SealedModel case shared through instance; equals accepts any DisabledToggle and
 * hashCode is constant, so separately built objects behave as one value printed as "Disabled".
 */
package com.ixsafen.blazesdk.players.models;

public final class DisabledToggle extends SealedModel {
    public static final DisabledToggle instance = new DisabledToggle();

    public DisabledToggle() {
        super(null);
    }

    @Override
    public String toString() {
        return "Disabled";
    }

    @Override
    public int hashCode() {
        return -1025932085;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DisabledToggle)) {
            return false;
        } else {
            return true;
        }
    }
}
