package com.ixsafen.blazesdk.utils.models

/** The swipes a player page reports besides a drag's [Progress]: each direction is one gesture. */
internal object SwipeUpGesture

internal object SwipeDownGesture

internal object SwipeRightGesture
