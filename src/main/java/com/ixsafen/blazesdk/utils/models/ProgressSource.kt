package com.ixsafen.blazesdk.utils.models

/** A drag or swipe progress: the vertical distance moved and the fraction done. */
internal interface ProgressSource {
    val deltaY: Float
    val progress: Float
}
