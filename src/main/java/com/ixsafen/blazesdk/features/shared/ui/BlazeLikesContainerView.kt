/*
 * Shows a like button and a count text for a playable item and handles like clicks. bind reads the
 * item's subtitleModel settings, sets the button state and count, and installs a click handler.
 * The handler flips isPlaying, moves currentIndex by one, refreshes the count and passes the
 * changed settings to the caller. The button's style and visibility are applied on every bind,
 * with ads handled by their own visibility flag.
 */
package com.ixsafen.blazesdk.features.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixsafen.blazesdk.databinding.BlazeLikesBinding
import com.ixsafen.blazesdk.extentions.animateAndVibrate
import com.ixsafen.blazesdk.players.extensions.applyCustomImage
import com.ixsafen.blazesdk.players.extensions.setPlayableItemViewVisibility
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.models.PlaybackSettings
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.subtitleModel
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle

class BlazeLikesContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout's views as children of this view.
     */
    private val binding = BlazeLikesBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private fun handleLikeClick(
            playbackSettings: PlaybackSettings, likeImageView: ImageView,
            buttonStyle: IPlayerItemButtonStyle,
            likesContainerView: BlazeLikesContainerView,
            onLikeClicked: (PlaybackSettings) -> Unit,
            view: View
        ) {
            view.animateAndVibrate()
            // isPlaying is toggled here, so repeated clicks move currentIndex back and forth.
            playbackSettings.isPlaying = !playbackSettings.isPlaying
            // Example: with currentIndex 4 and isPlaying false, a click gives true and 5, and a
            // second click gives false and 4.
            if (playbackSettings.isPlaying) {
                playbackSettings.currentIndex = playbackSettings.currentIndex + 1
            } else {
                playbackSettings.currentIndex = playbackSettings.currentIndex - 1
            }
            likeImageView.isSelected = playbackSettings.isPlaying
            likeImageView.applyCustomImage(buttonStyle.customImage)
            likesContainerView.updateLikesCount(playbackSettings)
            // The callback receives the same settings object that was just changed, not a copy.
            onLikeClicked(playbackSettings)
        }
    }

    internal fun bind(
        playable: Playable,
        buttonStyle: BlazeMomentsPlayerButtonStyle,
        onLikeClicked: (PlaybackSettings) -> Unit
    ) {
        val likeImageView = binding.likeButton
        // With no subtitleModel, no click listener is set and the count is not updated, but the
        // style and visibility below still apply.
        playable.subtitleModel?.let { playbackSettings ->
            likeImageView.isSelected = playbackSettings.isPlaying
            updateLikesCount(playbackSettings)
            likeImageView.setOnClickListener {
                handleLikeClick(
                    playbackSettings,
                    likeImageView,
                    buttonStyle,
                    this,
                    onLikeClicked,
                    it
                )
            }
        }
        likeImageView.setPlayerButtonUi(buttonStyle, playerItem = playable.playerItem)
        // Whether an ad item shows the button depends on isVisibleForAds rather than isVisible
        // alone.
        setPlayableItemViewVisibility(buttonStyle.isVisible, buttonStyle.isVisibleForAds, playable.playerItem is PlayerItem.AdItem)
    }

    private fun updateLikesCount(playbackSettings: PlaybackSettings) {
        val likeCount = binding.likeCount
        likeCount.text = playbackSettings.currentIndex.toString()
        likeCount.contentDescription = "${playbackSettings.currentIndex} likes"
        // The count shows only when currentIndex is above count: with count 5, an index of 5 hides
        // it and 6 shows it. INVISIBLE keeps its layout space.
        if (playbackSettings.currentIndex > playbackSettings.count) {
            likeCount.visibility = View.VISIBLE
        } else {
            likeCount.visibility = View.INVISIBLE
        }
    }
}
