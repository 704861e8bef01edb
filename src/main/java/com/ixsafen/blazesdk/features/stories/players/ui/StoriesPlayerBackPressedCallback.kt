package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.activity.OnBackPressedCallback
import com.ixsafen.blazesdk.players.models.PageChangeReason

/** Back closes the stories player (reported as a back-button exit); without a player it does nothing. */
internal class StoriesPlayerBackPressedCallback(
    private val activity: StoriesPlayerActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.playerFragment?.dismissWith(PageChangeReason.BACK_BUTTON)
    }
}
