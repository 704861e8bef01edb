package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.activity.OnBackPressedCallback

/** Back goes to the moments player, which closes; without a player it does nothing. */
internal class MomentsPlayerBackPressedCallback(
    private val activity: MomentsPlayerActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.momentsPlayer?.handleBackPressed()
    }
}
