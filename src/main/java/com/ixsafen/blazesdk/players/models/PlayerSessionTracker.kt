package com.ixsafen.blazesdk.players.models

import android.os.Parcelable

/** What started or moved a player session; the named states carry the name they are reported under. */
sealed class PlayerSessionTracker : Parcelable {
    abstract class NamedPlaybackState(val name: String) : PlayerSessionTracker()
}
