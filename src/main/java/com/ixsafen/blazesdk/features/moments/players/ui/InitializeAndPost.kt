/*
 * Runs the first-time visit check on the moments view model, then posts a deferred request to
 * enable playback.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel

internal suspend fun initializeAndPost(fragment: MomentsPlayerRenderer) {
    (fragment.viewModel as MomentsPlayerViewModel).checkFirstTimeVisit()

    fragment.post({
        fragment.setPlaybackEnabled(true)
    })
}
