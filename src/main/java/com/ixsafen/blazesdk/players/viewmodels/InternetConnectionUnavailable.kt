package com.ixsafen.blazesdk.players.viewmodels

/** Playback stopped for want of a connection. */
internal data object InternetConnectionUnavailable : PlayerEvent()
