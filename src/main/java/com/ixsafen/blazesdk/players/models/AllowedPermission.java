/*
 * A stateless case of SealedPlayerModel shared through instance; equals treats every
 * AllowedPermission as equal and hashCode is a fixed constant, so separately constructed objects
 * still compare and hash alike.
 */
package com.ixsafen.blazesdk.players.models;

public final class AllowedPermission extends SealedPlayerModel {
    public static final AllowedPermission instance = new AllowedPermission();

    public AllowedPermission() {
        super(null);
    }

    @Override
    public String toString() {
        return "Allowed";
    }

    @Override
    public int hashCode() {
        return -1885026455;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AllowedPermission)) {
            return false;
        } else {
            return true;
        }
    }
}
