/*
 * Lists a live stream's three states; @Keep stops shrinkers from renaming them.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import androidx.annotation.Keep

@Keep
internal enum class BlazeLiveStreamStatus(value: String) {
    LIVE("LIVE"),
    UPCOMING("UPCOMING"),
    ENDED("ENDED");

    companion object
}
