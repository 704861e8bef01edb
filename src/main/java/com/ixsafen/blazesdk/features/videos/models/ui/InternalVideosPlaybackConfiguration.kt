/*
 * Parcelable pair of playback flags; @Parcelize generates the code that writes and reads them.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class InternalVideosPlaybackConfiguration(
    val isMultiAspectRatio: Boolean,
    val shouldOpenOnLandscape: Boolean,
) : Parcelable
