package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.View
import com.ixsafen.blazesdk.extentions.triggerHapticFeedback
import com.ixsafen.blazesdk.features.stories.players.viewmodels.DragState
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Callback for handling bottom sheet state changes in the Stories players.
 *
 * This callback manages the behavior of the bottom sheet when it changes states.
 * It provides mechanisms to:
 * - Handle different bottom sheet states (dragging, expanded, collapsed, hidden)
 * - Update the view model with appropriate drag states
 * - Trigger haptic feedback when the bottom sheet is hidden
 * - Dismiss the player with the swipe-down page change reason
 *
 * The class adjusts the player state based on the bottom sheet state, ensuring playback
 * starts/stops appropriately and drag states are correctly updated.
 *
 * @param fragment The [StoriesPlayerFragment] instance that owns the bottom sheet.
 */
internal class BottomSheetCallback(val fragment: StoriesPlayerFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // A fully expanded sheet ends the drag and lets playback resume.
                fragment.viewModel.dragState = DragState.IDLE
                fragment.viewModel.setPlaybackAllowed(true)
            }

            BottomSheetBehavior.STATE_DRAGGING -> {
                fragment.viewModel.dragState = DragState.DRAGGING_BOTTOM_SHEET
                // Playback stays off while the sheet is dragged, as it does while the pager is
                // dragged.
                fragment.viewModel.setPlaybackAllowed(false)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Collapsing resets the drag state but does not re-allow playback; in this
                // callback only EXPANDED does that.
                fragment.viewModel.dragState = DragState.IDLE
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                // Hiding the sheet is the swipe-down dismissal; haptic feedback fires before the
                // player is dismissed.
                fragment.activity.triggerHapticFeedback()
                fragment.dismissWith(PageChangeReason.SWIPE_DOWN)
            }
        }
    }

    /**
     * Slide offsets trigger nothing; only state changes are handled.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}
