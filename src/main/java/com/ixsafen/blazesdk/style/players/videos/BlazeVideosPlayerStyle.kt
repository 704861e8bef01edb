package com.ixsafen.blazesdk.style.players.videos

import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the videos player a widget opens. Its parts (buttons, heading text, seek bar, CTA, ...)
 * are read by the player's view holder and join here with that code; a widget only passes the
 * style on.
 */
@Parcelize
class BlazeVideosPlayerStyle : BlazeParcelable
