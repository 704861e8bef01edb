package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Sealed class representing the player events that can occur during playback.
 *
 * Subclasses are parcelable through the [Parcelize] annotation on this class.
 */
@Keep
@Parcelize
sealed class BlazePlayerEvent : Parcelable {

    /**
     * Represents an event when a moment starts playing.
     *
     * @property params Contains the details of the moment that started playing.
     */
    @Keep
    data class OnMomentStart(
        val params: OnMomentStartParams
    ) : BlazePlayerEvent()

    /**
     * Represents an event when a story starts playing.
     *
     * @property params Contains the details of the story that started playing.
     */
    @Keep
    data class OnStoryStart(
        val params: OnStoryStartParams
    ) : BlazePlayerEvent()

    /**
     * Represents an event when a video starts playing.
     *
     * @property params Contains the details of the video that started playing.
     */
    @Keep
    data class OnVideoStart(
        val params: OnVideoStartParams
    ) : BlazePlayerEvent()
}
