/*
 * Helpers that style player control views and decide whether they show. setPlayerButtonUi styles a
 * button in one pass: scale type, custom image through applyCustomImage, multiply tint, size, then
 * visibility through setPlayableItemViewVisibility, which weighs the style flags against the
 * item's ad status and an enabled flag. The image follows the view's selection state at call time,
 * so it must be applied again after that state changes.
 */
package com.ixsafen.blazesdk.players.extensions

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ixsafen.blazesdk.extentions.DisappearanceMode
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.makeInvisible
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle

/**
 * Applies visibility settings to the view.
 */
internal fun View.setPlayableItemViewVisibility(
    visible: Boolean,
    visibleForAds: Boolean,
    isAd: Boolean,
    isEnabled: Boolean = true,
    disappearanceMode: DisappearanceMode = DisappearanceMode.GONE,
) {
    // Ads need both flags: visible=true, isAd=true and visibleForAds=false gives false, while a
    // non-ad item ignores visibleForAds; isEnabled=false hides the view in every case.
    val isVisible = visible && (!isAd || visibleForAds) && isEnabled

    // Both modes show the view the same way; the mode only picks which hiding call is made.
    when (disappearanceMode) {
        DisappearanceMode.GONE -> {
            if (isVisible) {
                show()
            } else {
                hide()
            }
        }

        DisappearanceMode.INVISIBLE -> {
            if (isVisible) {
                show()
            } else {
                makeInvisible()
            }
        }
    }
}

internal fun ImageView.applyCustomImage(states: BlazePlayerButtonCustomImageStates?) {
    // Null states leave the current drawable in place.
    if (states == null) return

    // Load unselected drawable first
    val unselectedDrawable =
        ContextCompat.getDrawable(context, states.imageUnselectedPathResId)

    // Load selected drawable only if resource ID exists
    val selectedDrawable = states.imageSelectedPathResId?.let { resId ->
        ContextCompat.getDrawable(context, resId)
    }

    // Apply drawable based on the selection state
    if (unselectedDrawable != null) {
        // A selected view with no selected image falls back to the unselected one; if the
        // unselected image fails to load, nothing is set at all.
        val imageDrawable = if (isSelected) {
            selectedDrawable ?: unselectedDrawable
        } else {
            unselectedDrawable
        }

        setImageDrawable(imageDrawable)
    }
}

/**
 * Applies button styling to this ImageView.
 */
internal fun ImageView.setPlayerButtonUi(
    style: IPlayerItemButtonStyle?,
    isEnabled: Boolean = true,
    playableItemType: PlayerItem,
    disappearanceMode: DisappearanceMode = DisappearanceMode.GONE,
) {
    // A null style leaves the view untouched, visibility included.
    style ?: return

    // Apply scale type
    scaleType = style.scaleType

    // Apply custom image
    applyCustomImage(style.customImage)

    // Apply color filter
    setColorFilter(style.color, PorterDuff.Mode.MULTIPLY)

    // Apply size dynamically
    layoutParams.width = style.width.toPx
    // Sizes are written into the existing layoutParams, so the view must already have them.
    layoutParams.height = style.height.toPx

    // Apply visibility settings
    setPlayableItemViewVisibility(
        visible = style.isVisible,
        visibleForAds = style.isVisibleForAds,
        isAd = playableItemType is PlayerItem.AdItem,
        isEnabled = isEnabled,
        disappearanceMode = disappearanceMode
    )
}
