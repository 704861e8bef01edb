/*
 * Adds no members of its own; implementing it makes a type a BlazeParcelable.
 */
package com.ixsafen.blazesdk.players.models;

import com.ixsafen.blazesdk.utils.BlazeParcelable;

public interface ParcelablePlayerModel extends BlazeParcelable {
}
