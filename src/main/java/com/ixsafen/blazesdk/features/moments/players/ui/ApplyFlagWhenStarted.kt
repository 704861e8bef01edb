/*
 * Through the renderer's repeatOnLifecycle at STARTED, sets playback to the given flag unless
 * canUpdate returns false.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle

internal suspend fun applyFlagWhenStarted(fragment: MomentsPlayerRenderer, enabled: Boolean) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        if (!fragment.canUpdate()) return@repeatOnLifecycle
        fragment.setPlaybackEnabled(enabled)
    }
}
