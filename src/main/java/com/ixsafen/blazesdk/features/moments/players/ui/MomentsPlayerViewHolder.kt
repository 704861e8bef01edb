package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.closed_captions.ClosedCaptionsController
import com.ixsafen.blazesdk.databinding.MomentsPlayerBinding
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.features.moments.players.utils.PlayerContext
import com.ixsafen.blazesdk.interactions.InteractionView
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.getInteractionModel
import com.ixsafen.blazesdk.players.models.getTrackModel
import com.ixsafen.blazesdk.players.models.previewImageUrl
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.coroutines.Job

/**
 * One page of the moments player: the moment's preview image until the player view is moved onto
 * the page, its title, its interaction, its captions, the play state icon and the seek bar.
 */
internal class MomentsPlayerViewHolder(
    val binding: MomentsPlayerBinding,
    val listener: MomentsPlayerListener,
    val playerUtils: PlayerContext?,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    /** The moment (or ad) bound to this page. */
    var playable: Playable? = null
    var playerStyle: BlazeMomentsPlayerStyle? = null

    /** Web content a page shows in [MomentsPlayerBinding.container] (destroyed when the page leaves the screen's neighbourhood). */
    var webView: WebView? = null

    /** The observer of the moment's follow state, while the page is on screen. */
    var followObserverHandle: Job? = null

    val interactionView: InteractionView = InteractionView(binding.root.context.applicationContext).apply {
        id = View.generateViewId()
        visibility = View.INVISIBLE
    }

    var captionsView: ClosedCaptionsController? = null

    init {
        binding.blazeInteractionContainer.addView(
            interactionView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        binding.root.setOnClickListener { listener.onPageTapped() }
    }

    fun bind(playable: Playable, style: BlazeMomentsPlayerStyle?) {
        this.playable = playable
        this.playerStyle = style
        try {
            binding.blazeMomentsTitle.text = playable.title.orEmpty()
            // The preview stays in front until the player view is moved onto this page.
            binding.blazePlayerContainer.visibility = View.INVISIBLE
            binding.blazePreviewImage.visibility = View.VISIBLE
            playable.previewImageUrl?.let { loadAndCacheImage(binding.blazePreviewImage, it) }
            binding.seekBar.setDuration(0)
            binding.seekBar.setPosition(0)
            bindInteraction(playable)
            releaseCaptionsView()
            updateCaptionsButton()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    private fun bindInteraction(playable: Playable) {
        interactionView.clearAnimation()
        interactionView.visibility = View.INVISIBLE
        val model = playable.getInteractionModel() ?: return
        interactionView.loadInteraction(
            interactionId = model.id,
            interactionUrl = model.rawUrl,
            interactionInitData = model.initData,
            designOverrides = model.designOverrides,
            userAnswer = model.interactionValue,
        ) {
            // A late load of an earlier moment does not show on this page.
            if (this.playable?.id == playable.id) listener.onInteractionLoaded(this, playable, model)
        }
    }

    /** The play icon shows while the moment does not play; taps reach the page only while allowed. */
    fun onPlayerStateChanged(state: PlayerPlayButtonState) {
        binding.blazeMomentsPlayImage.visibility = if (state.isPlaying) View.GONE else View.VISIBLE
        binding.blazeMomentsPlayImage.contentDescription = binding.root.context.getString(
            if (state.isPlaying) R.string.blaze_moments_pause else R.string.blaze_moments_play,
        )
        binding.root.isClickable = state.isUserInteractionEnabled
    }

    /** The captions button shows when the moment has captions, selected while they are on. */
    fun updateCaptionsButton() {
        val track = playable?.getTrackModel()
        binding.blazeMomentsCaptions.visibility = if (track?.hasCaptions == true) View.VISIBLE else View.GONE
        binding.blazeMomentsCaptions.isSelected = track?.isCaptionsOn == true && captionsView?.enabled == true
    }

    /** Replaces the page's captions view with a new one for the bound moment (none without captions). */
    fun releaseCaptionsView() {
        try {
            captionsView?.destroy()
            captionsView = null
            binding.blazeCaptionsContainer.removeAllViews()
            val current = playable ?: return
            val source = current.getTrackModel() ?: return
            val view = ClosedCaptionsController(binding.root.context.applicationContext).apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            binding.blazeCaptionsContainer.addView(
                view,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
            view.prepare()
            if (source.hasCaptions) {
                view.loadAndInitialize {
                    // Loads only while the view and the moment it was made for are still the page's.
                    val url = source.getSelectedCaptionUrl()
                    if (captionsView === view && playable?.id == current.id && url != null) view.loadCaptions(url)
                }
            }
            captionsView = view
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Moves the player view onto this page (for a streamed moment) and shows it over the preview. */
    fun attachPlayerRenderer(renderer: PlayerRendererBridge) {
        val playerView = (renderer as PlayerViewHolder).playerView
        if (playerView.parent !== binding.blazePlayerContainer) {
            (playerView.parent as? ViewGroup)?.removeView(playerView)
            if (playable?.content is Playable.ContentData.MomentPlayableContent) {
                binding.blazePlayerContainer.addView(playerView)
            }
        }
        if (playerView.parent === binding.blazePlayerContainer) {
            binding.blazePlayerContainer.visibility = View.VISIBLE
            binding.blazePreviewImage.visibility = View.INVISIBLE
        }
    }

    /** Stops observing the follow state of the moment. */
    fun clearFollowObserver() {
        followObserverHandle?.cancel()
        followObserverHandle = null
    }
}
