/*
 * Binds and updates one page of the videos player. It styles the overlay controls from the
 * BlazeVideosPlayerStyle for the current playerUiState and wires click and gesture handlers that
 * forward to the hosting VideosPlayer and its VideoPlayerViewModel. It also reacts to playback
 * callbacks such as progress, loading, play/pause and live-edge changes. Most methods go through
 * executeByInteractionLevelWithBinding, so playerUiState must be set before binding; while it is
 * null those methods change nothing. The holder shares state across methods through fields such as
 * playable, overlayState, statusIndicatorShown and captionsView, and the companion's mute flag is
 * shared by every holder.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.accessibility.AccessibilityUtils
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.closed_captions.ClosedCaptionsController
import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar
import com.ixsafen.blazesdk.databinding.PlayerControlsBinding
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.DisappearanceMode
import com.ixsafen.blazesdk.extentions.FadeOutBehavior
import com.ixsafen.blazesdk.extentions.animateAndVibrate
import com.ixsafen.blazesdk.extentions.applyCtaColors
import com.ixsafen.blazesdk.extentions.fadeInOrOut
import com.ixsafen.blazesdk.extentions.findParentWithId
import com.ixsafen.blazesdk.extentions.formatTime
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.isAutoRotationEnabled
import com.ixsafen.blazesdk.extentions.ccOnClick
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import android.view.ViewConfiguration
import com.ixsafen.blazesdk.extentions.makeInvisible
import com.ixsafen.blazesdk.extentions.millisToSeconds
import com.ixsafen.blazesdk.extentions.setBottomMargin
import com.ixsafen.blazesdk.extentions.setDebouncedOnClickListener
import com.ixsafen.blazesdk.extentions.setEndMargin
import com.ixsafen.blazesdk.extentions.setStartMargin
import com.ixsafen.blazesdk.extentions.setTouchGestureListener
import com.ixsafen.blazesdk.extentions.setTouchGestureListenerWithStartAndEnd
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamEdgeState
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamStatus
import com.ixsafen.blazesdk.features.shared.models.ui_shared.isNotBlankId
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.features.videos.models.ui.getStyle
import com.ixsafen.blazesdk.features.videos.models.ui.runInlinePreviewOrInteractiveBlock
import com.ixsafen.blazesdk.features.videos.models.ui.runInteractiveBlock
import com.ixsafen.blazesdk.features.videos.models.ui.runMaximizedOrMinimized
import com.ixsafen.blazesdk.features.videos.players.utils.FullscreenController
import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideoPlayerViewModel
import com.ixsafen.blazesdk.features.videos.players.viewmodels.createVideosPlayerProps
import com.ixsafen.blazesdk.features.videos.players.viewmodels.postVideoEvent
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.extensions.applyCustomImage
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.models.EmptyPlaybackState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.BlazeVideosPlayerOrientationChangeTrigger
import com.ixsafen.blazesdk.players.models.getTrackModel
import com.ixsafen.blazesdk.players.ui.StatusIndicatorView
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ImageLoadErrorEvent
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaIconStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerHeadingTextStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerSeekBarStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStatusIndicatorStateStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.universal_links.buildShareLink
import com.ixsafen.blazesdk.universal_links.isSharingEnabled
import com.ixsafen.blazesdk.utils.ColorParser
import com.ixsafen.blazesdk.utils.models.Progress
import com.ixsafen.blazesdk.utils.models.SwipeDownGesture
import com.ixsafen.blazesdk.utils.models.SwipeRightGesture
import com.ixsafen.blazesdk.utils.models.SwipeUpGesture

/**
 * Binds one page of the videos player. Every click handler casts listener to VideosPlayer,
 * so any other PlayerCallbacks implementation makes those handlers throw ClassCastException.
 */
internal class VideosPlayerViewHolder(
    @JvmField val binding: PlayerControlsBinding,
    @JvmField val listener: PlayerCallbacks,
    fullscreenController: FullscreenController?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Static helpers that work on any PlayerControlsBinding without a holder instance, plus the
     * mute flag shared by all holders.
     */
    companion object {
        /**
         * A single process-wide flag: a value written by setMuted on one page is what the next
         * page's updateMuteButton reads. It starts true, so the sound button begins unselected
         * until setMuted changes it.
         */
        @JvmField
        var mute = true

        /**
         * Picks the preview image URL by content type: ImageContent uses url,
         * MomentPlayableContent uses imageUrl, and EmptyPlaybackState yields null, which orEmpty
         * turns into an empty string before the load call.
         */
        @JvmStatic
        fun loadPreviewImage(binding: PlayerControlsBinding, playable: Playable) {
            val imageUrl = when (val content = playable.content) {
                is Playable.ContentData.ImageContent -> content.url
                is Playable.ContentData.MomentPlayableContent -> content.imageUrl
                is EmptyPlaybackState -> null
            }
            // Load failures are not thrown to the caller; an ImageLoadErrorEvent carrying the
            // playable id under the videoId key is sent to InternalErrorReporter instead.
            loadAndCacheImage(binding.blazePreviewImage, imageUrl.orEmpty(), onError = {
                val errorEvent = ImageLoadErrorEvent()
                errorEvent.metadata = mapOf("videoId" to playable.id)
                InternalErrorReporter.report(errorEvent)
            })
        }

        /**
         * Re-lays out the page for preview. The player container is pinned to all four parent
         * edges with a vertical bias of 0 and a horizontal bias of 0.5, so it sits at the top and
         * centered left to right, with any spare height below it.
         */
        @JvmStatic
        fun applyPreviewConstraints(binding: PlayerControlsBinding, style: BlazeVideosPlayerStyle?) {
            // Returns without touching the layout when there is no style, because the seek bar
            // margin below comes from it.
            if (style == null) return
            ConstraintSet().apply {
                clone(binding.root)
                // clear drops every constraint on the player container, so the four connections
                // below replace, rather than add to, what the layout declared.
                clear(binding.playerContainer.id)
                // The seek bar's bottom is attached to the top of the bottom icons row, offset by
                // the style's seek bar bottomMargin converted to pixels.
                connect(
                    binding.blazeVideosSeekBar.id,
                    ConstraintSet.BOTTOM,
                    binding.blazeVideosBottomIconsContainer.id,
                    ConstraintSet.TOP,
                    style.seekBar.bottomMargin.toPx
                )
                setVerticalBias(binding.playerContainer.id, 0.0f)
                setHorizontalBias(binding.playerContainer.id, 0.5f)
                connect(binding.playerContainer.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.TOP)
                connect(binding.playerContainer.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                connect(binding.playerContainer.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                connect(binding.playerContainer.id, ConstraintSet.BOTTOM, binding.root.id, ConstraintSet.BOTTOM)
                // The scale type is set on the view directly, not through the ConstraintSet;
                // FIT_CENTER shows the whole preview image inside the container.
                binding.blazePreviewImage.scaleType = ImageView.ScaleType.FIT_CENTER
                // None of the constraint changes reach the views until applyTo copies them onto
                // binding.root.
                applyTo(binding.root)
            }
        }
    }

    /**
     * The item this page currently shows. bindBackToLiveButton, updatePlayerOverlayVisibility,
     * onPlaybackStateChanged, bindPlayerRenderer and rebuildCaptionsView read this field rather
     * than a parameter, so it must be assigned before bindPlayable for them to see the new item.
     */
    @JvmField
    var playable: Playable? = null

    /**
     * The listener currently registered on the seek bar, kept so that the next bindSeekBar can
     * remove it before adding a fresh one.
     */
    @JvmField
    var seekBarListener: SeekBarListener? = null

    /**
     * Presentation mode that decides which style getPlayerStyle returns and which branch the
     * interaction-level helpers take. While it is null, most binders do nothing.
     */
    @JvmField
    var playerUiState: PlayerPresentationMode? = null

    /**
     * Captions controller built by rebuildCaptionsView. bindCaptionsButton treats a null or
     * not-ready controller as having no captions available.
     */
    @JvmField
    var captionsView: ClosedCaptionsController? = null

    /**
     * Written by bindStatusIndicator and read by updatePlayerOverlayVisibility, so the indicator
     * only fades with the overlay when a visible state style was found.
     */
    @JvmField
    var statusIndicatorShown: Boolean = false

    @JvmField
    var lastPosition = 0L

    /**
     * Last state passed to updatePlayerOverlayVisibility, stored exactly as given, before the
     * accessibility override. setLoadingVisible uses it to decide which central button to bring
     * back when loading ends.
     */
    @JvmField
    var overlayState = VideosOverlayVisibilityState(true, true, true, false)

    @JvmField
    val delay = 500L

    fun updateProgressText(position: Long, duration: Long) {
        executeByInteractionLevelWithBinding({
            binding.blazeVideosProgressText.text =
                "\u200e" + formatTime(position.millisToSeconds().toLong()) + " / " +
                    formatTime(duration.millisToSeconds().toLong())
            binding.blazeVideosSeekingTextView.text = formatTime(position.millisToSeconds().toLong())
        }, { })
    }

    /**
     * Passes the live edge state straight to the back-to-live button; in the limited level the
     * call is dropped.
     */
    fun setLiveEdgeState(state: BlazeLiveStreamEdgeState) {
        executeByInteractionLevelWithBinding({
            blazeVideosBackToLiveButton.updateState(state)
        }, { })
    }

    /**
     * Refresh caption button display.
     */
    fun updateCaptionsButton() {
        val captionsButton = binding.blazeVideosClosedCaptionsButton
        // Returns early and leaves the button unchanged when there is no playable or it has no
        // track model.
        val captionsSource = playable?.getTrackModel() ?: return
        captionsButton.isSelected = captionsSource.isCaptionsOn
        // The style's custom image is re-applied after each selected-state change; the mute,
        // play/pause, skip and like buttons use the same pairing.
        captionsButton.applyCustomImage(getPlayerStyle()?.buttons?.captions?.customImage)
    }

    /**
     * In the full level, removes the full-area replay button and re-applies the normal overlay
     * with the given state. In the limited level, shows the shadow and the full-area replay
     * button. A click on that button and a single tap anywhere on the root both call
     * onReplayClicked.
     */
    fun bindReplayOverlay(videosOverlayVisibilityState: VideosOverlayVisibilityState) {
        executeByInteractionLevelWithBinding({
            blazeVideosFullAreaReplayButton.visibility = View.GONE
            updatePlayerOverlayVisibility(videosOverlayVisibilityState)
        }, {
            blazeVideoShadowOverlay.show()
            blazeVideosFullAreaReplayButton.show()
            blazeVideosFullAreaReplayButton.setOnClickListener { view ->
                view.animateAndVibrate()
                (listener as VideosPlayer).onReplayClicked()
            }
            // Replacing the root's touch listener drops the handlers set by bindGestures; while
            // this listener is bound, every gesture except a tap is a no-op.
            root.setTouchGestureListener(onTap = {
                (listener as VideosPlayer).onReplayClicked()
            }, tapSlop = ViewConfiguration.get(root.context).scaledTouchSlop, swipeSlop = ViewConfiguration.get(root.context).scaledTouchSlop,
                longPressTimeout = 500, onMotion = {}, onDoubleTap = {}, onLongPress = {}, onSwipe = { _, _ -> }, onSwipeLeft = {},
                onSwipeRight = {}, onSwipeUp = {}, onSwipeDown = {}, onRelease = {})
        })
    }

    /**
     * Fades each overlay control to match the state over 200 ms. It uses an accelerate
     * interpolator when showing and a decelerate one when hiding. Controls the style hides, or
     * that do not apply to the item, are left untouched rather than faded. In the limited level
     * only the shadow is hidden.
     */
    fun updatePlayerOverlayVisibility(
        videosOverlayVisibilityState: VideosOverlayVisibilityState,
        clearProgressText: Boolean = false
    ) {
        executeByInteractionLevelWithBinding({
            // When BlazeSDK.application is null, accessibility is treated as off.
            val application = BlazeSDK.application
            val isAccessibilityEnabled =
                if (application != null) AccessibilityUtils.isAccessibilityEnabled(application) else false
            // Accessibility keeps the controls on screen
            val showOverlay = videosOverlayVisibilityState.shouldShowOverlay || isAccessibilityEnabled
            val showCta = videosOverlayVisibilityState.shouldShowCta || isAccessibilityEnabled
            val showSeekBar = videosOverlayVisibilityState.shouldShowSeekbar || isAccessibilityEnabled
            // Accessibility does not force the replay state. For example, shouldShowOverlay false
            // with accessibility on gives showOverlay true, but showReplay stays as passed in.
            val showReplay = videosOverlayVisibilityState.shouldShowReplay
            // The raw state is saved, not the accessibility-adjusted flags.
            overlayState = videosOverlayVisibilityState

            val interpolator: BaseInterpolator =
                if (showOverlay) AccelerateInterpolator() else DecelerateInterpolator()

            blazeVideoShadowOverlay.fadeInOrOut(showOverlay, 200L, interpolator)
            blazeVideosTopIconsContainer.fadeInOrOut(showOverlay, 200L, interpolator)
            blazeVideosBottomIconsContainer.fadeInOrOut(showOverlay, 200L, interpolator, FadeOutBehavior.HIDE)
            blazeVideosProgressText.fadeInOrOut(showOverlay, 200L, interpolator)

            if (getPlayerStyle()?.buttons?.previous?.isVisible == true) {
                blazeVideosSkipPrevButton.fadeInOrOut(showOverlay, 200L, interpolator, FadeOutBehavior.HIDE)
            }
            if (getPlayerStyle()?.buttons?.next?.isVisible == true) {
                blazeVideosSkipNextButton.fadeInOrOut(showOverlay, 200L, interpolator, FadeOutBehavior.HIDE)
            }
            if (getPlayerStyle()?.headingText?.isVisible == true) {
                blazeVideosHeadingText.fadeInOrOut(showOverlay, 200L, interpolator)
            }
            // The status indicator fades only when bindStatusIndicator decided it applies;
            // otherwise it keeps the hidden state set there.
            if (statusIndicatorShown) {
                blazeVideosStatusIndicator.fadeInOrOut(showOverlay, 200L, interpolator)
            }

            // Reads the playable field; only LIVE video items fade the back-to-live button, so for
            // other items it keeps what bindBackToLiveButton set.
            val streamStatus = (playable?.item as? PlayerItem.VideoItem)?.video?.streamStatus
            if (streamStatus == BlazeLiveStreamStatus.LIVE) {
                blazeVideosBackToLiveButton.fadeInOrOut(showOverlay, 200L, interpolator)
            }

            if (getPlayerStyle()?.seekBar?.isVisible == true) {
                blazeVideosSeekBar.fadeInOrOut(showSeekBar, 200L, interpolator)
            }

            if (getPlayerStyle()?.buttons?.playPause?.isVisible == true) {
                // While the loading spinner is visible, the play/pause and replay buttons are left
                // as setLoadingVisible set them, and setLoadingVisible restores them once loading
                // ends.
                if (blazeVideosProgressbar.visibility != View.VISIBLE) {
                    // With showOverlay true and showReplay false, play/pause fades in and replay
                    // fades out. With showReplay true they swap. With showOverlay false both fade
                    // out.
                    blazeVideosPlayPause.fadeInOrOut(
                        showOverlay && !showReplay,
                        200L,
                        interpolator,
                        FadeOutBehavior.HIDE
                    )
                }
            }

            if (getPlayerStyle()?.buttons?.replay?.isVisible == true) {
                if (blazeVideosProgressbar.visibility != View.VISIBLE) {
                    blazeVideosControllerReplayButton.fadeInOrOut(
                        showOverlay && showReplay,
                        200L,
                        interpolator,
                        FadeOutBehavior.HIDE
                    )
                }
            }

            val cta = playable?.cta
            // The CTA is only touched when the playable has a CTA with a non-blank id and
            // runInteractiveBlock picks its first block, which here returns true.
            if (cta != null && cta.isNotBlankId()) {
                val mode = playerUiState
                if (mode != null && mode.runInteractiveBlock({ true }, { false })) {
                    blazeVideosCta.fadeInOrOut(showCta, 200L, interpolator)
                    // The anchor is only rewritten while the CTA is being shown; a hidden CTA
                    // keeps its last anchor.
                    if (showCta) {
                        val controlsBinding = binding
                        ConstraintSet().apply {
                            clone(controlsBinding.root)
                            // Keep the CTA above the progress text while the overlay is shown
                            if (showOverlay) {
                                connect(
                                    controlsBinding.blazeVideosCta.id,
                                    ConstraintSet.BOTTOM,
                                    controlsBinding.blazeVideosProgressText.id,
                                    ConstraintSet.TOP
                                )
                            } else {
                                // Without the overlay, the CTA's bottom goes to the parent's
                                // bottom instead of the progress text.
                                connect(
                                    controlsBinding.blazeVideosCta.id,
                                    ConstraintSet.BOTTOM,
                                    controlsBinding.root.id,
                                    ConstraintSet.BOTTOM
                                )
                            }
                            applyTo(controlsBinding.root)
                        }
                    }
                }
            }

            // The seeking label shows only when the seek bar is shown without the rest of the
            // overlay, for example shouldShowSeekbar true and shouldShowOverlay false with
            // accessibility off.
            blazeVideosSeekingTextView.fadeInOrOut(showSeekBar && !showOverlay, 200L, interpolator)

            // The label is cleared only in the full level; the limited block never touches the
            // progress text.
            if (clearProgressText) {
                blazeVideosProgressText.text = ""
            }
        }, {
            blazeVideoShadowOverlay.hide()
        })
    }

    /**
     * Styles and wires the button only when isAutoRotationEnabled returns true, and only in the
     * first runMaximizedOrMinimized branch; the other branch hides it. When auto rotation is
     * reported off, the button is GONE. When it is on but playerUiState is null, the method
     * returns without changing the button.
     */
    fun bindForceRotationButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        val binding = this.binding
        val context = itemView.context
        if (isAutoRotationEnabled(context)) {
            val mode = playerUiState
            if (mode != null) {
                mode.runMaximizedOrMinimized({
                    binding.blazeVideosForceRotationButton.setPlayerButtonUi(
                        style.buttons.forceRotation,
                        false,
                        playable.item
                    )
                    binding.blazeVideosForceRotationButton.setOnClickListener { view ->
                        view.animateAndVibrate()
                        val fragment = listener as VideosPlayer
                        try {
                            val viewModel = fragment.viewModel
                            // The overlay is shown and BUTTON is recorded as the rotation trigger
                            // before onForceRotationClicked runs, so the trigger is already set
                            // when the callback fires. A null callback is skipped.
                            viewModel.postOverlayAction(VideoPlayerViewModel.OverlayAction.ShowOverlay(true))
                            viewModel.progressionTracker?.rotationTrigger = BlazeVideosPlayerOrientationChangeTrigger.BUTTON
                            fragment.onForceRotationClicked?.invoke()
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher.invoke(e, null)
                        }
                    }
                }, {
                    binding.blazeVideosForceRotationButton.hide()
                })
            }
            return
        }
        binding.blazeVideosForceRotationButton.visibility = View.GONE
    }

    /**
     * Moves the shared player view into this page's container after refreshing the mute button. If
     * the view is already a child of this container, nothing else happens. Otherwise the view is
     * removed from its previous page and added here only for MomentPlayableContent. For other
     * content it is left detached.
     */
    fun bindPlayerRenderer(playerRendererBridge: PlayerRendererBridge) {
        val binding = this.binding
        updateMuteButton()
        val playerContainer = binding.playerContainer
        // The bridge is cast to PlayerViewHolder to reach its playerView; any other
        // PlayerRendererBridge implementation throws ClassCastException here.
        val renderer = playerRendererBridge as PlayerViewHolder
        if (playerContainer != renderer.playerView.parent) {
            // Detach the player view from the holder that showed it before
            val previousParent = renderer.playerView.findParentWithId(this.binding.root.id)
            val previousBinding = if (previousParent != null) PlayerControlsBinding.bind(previousParent) else null
            previousBinding?.playerContainer?.removeView(renderer.playerView)
            // An Android view can have only one parent, which is why the removal above must happen
            // before addView.
            if (playable?.content is Playable.ContentData.MomentPlayableContent) {
                binding.playerContainer.addView(renderer.playerView)
            }
        }
    }

    /**
     * Runs every per-control binder against the style for the current playerUiState. When that
     * style is null only bindGestures is called, and it also needs a non-null mode.
     * bindStatusIndicator runs first because it sets statusIndicatorShown and positions the
     * heading text. bindSeekBar installs a fresh seek bar listener on each call.
     */
    fun bindPlayable(playable: Playable) {
        val style = getPlayerStyle()
        if (style != null) {
            bindStatusIndicator(style, playable)
            bindHeadingText(style, playable)
            bindShareButton(style, playable)
            bindCloseButton(style, playable)
            bindCaptions(style, playable)
            bindSettingsButton(style, playable)
            bindSoundButton(style, playable)
            bindPlayPauseButton(style, playable)
            bindSkipPrevButton(style, playable)
            bindSkipNextButton(style, playable)
            bindMaximizeButton(style, playable)
            bindForceRotationButton(style, playable)
            bindCta(style, playable)
            bindSeekBar(style.seekBar, playable)
            bindSeekingText()
            bindReplayButton(style, playable)
            bindBackToLiveButton(style)
            bindLikeButton(playable, style.buttons.like)
        }
        bindGestures()
    }

    /**
     * Refresh mute button display.
     */
    fun updateMuteButton() {
        val soundButton = binding.blazeVideosSoundButton
        // Selected means sound on, so mute true leaves the button unselected. The value comes from
        // the shared companion flag, so whichever holder last called setMuted decides it.
        soundButton.isSelected = !mute
        soundButton.applyCustomImage(getPlayerStyle()?.buttons?.mute?.customImage)
    }

    /**
     * Styles the button with GONE as the disappearance mode. If the playable has a track model,
     * the button is drawn at half alpha when there are no captions, refreshed, and given a
     * debounced click handler. Without a track model, the button is styled but gets no new click
     * handler.
     */
    fun bindCaptionsButton(playable: Playable, style: BlazeVideosPlayerButtonStyle) {
        val captionsButton = binding.blazeVideosClosedCaptionsButton
        captionsButton.setPlayerButtonUi(style, false, playable.item, DisappearanceMode.GONE)
        val captionsSource = playable.getTrackModel()
        if (captionsSource != null) {
            captionsButton.alpha = if (captionsSource.hasCaptions) 1.0f else 0.5f
            updateCaptionsButton()
            captionsButton.setDebouncedOnClickListener { view ->
                view.animateAndVibrate()
                val currentCaptionsView = captionsView
                val selectedCaptionSource =
                    if (currentCaptionsView == null || !currentCaptionsView.isReady || !captionsSource.hasCaptions) {
                        null
                    } else {
                        captionsSource
                    }
                val fragment = listener as VideosPlayer
                try {
                    val viewModel = fragment.viewModel
                    if (selectedCaptionSource != null) {
                        // With a usable source, the pending overlayJob is cancelled and ccOnClick
                        // opens the captions choice. Without one, ShowOverlay(true) is posted and
                        // nothing else happens.
                        viewModel.overlayJob?.cancel()
                    } else {
                        viewModel.postOverlayAction(VideoPlayerViewModel.OverlayAction.ShowOverlay(true))
                    }
                    if (selectedCaptionSource != null) {
                        fragment.activity.ccOnClick(selectedCaptionSource)
                    }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }
        }
    }

    /**
     * Only the TITLE content source is handled: the heading gets the playable title plus size,
     * color, font and max lines from the style. In the limited level the heading is hidden.
     */
    fun bindHeadingText(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            when (style.headingText.contentSource) {
                BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.TITLE -> {
                    val title = playable.title
                    val headingTextView = blazeVideosHeadingText
                    val headingTextStyle: IPlayerItemTextStyle = style.headingText
                    val headingTextVisible = style.headingText.isVisible
                    headingTextView.textSize = headingTextStyle.textSize
                    headingTextView.setTextColor(headingTextStyle.textColor)
                    headingTextView.setTypefaceFromResource(headingTextStyle.fontResId)
                    headingTextView.visibility = if (headingTextVisible) View.VISIBLE else View.GONE
                    blazeVideosHeadingText.text = title
                    blazeVideosHeadingText.maxLines = style.headingText.maxLines
                    blazeVideosHeadingText.show()
                }
            }
        }, {
            blazeVideosHeadingText.hide()
        })
    }

    /**
     * Applies only to MomentPlayableContent; other content returns early. The paused flag is
     * pushed to the seek bar, and on pause invalidatePausedState redraws it with the paused colors
     * and sizes from bindSeekBar. A selected play/pause button means playback is paused.
     */
    fun onPlaybackStateChanged(buttonState: PlayerPlayButtonState) {
        executeByInteractionLevelWithBinding({
            if (playable?.content !is Playable.ContentData.MomentPlayableContent) {
                return@executeByInteractionLevelWithBinding
            }
            val isPlaying = buttonState.isPlaying
            val seekBar = blazeVideosSeekBar
            seekBar.isPaused = !isPlaying
            if (!isPlaying) {
                BlazeDefaultTimeBar.invalidatePausedState(seekBar)
            }
            val playPauseButton = blazeVideosPlayPause
            playPauseButton.isSelected = !isPlaying
            playPauseButton.applyCustomImage(getPlayerStyle()?.buttons?.playPause?.customImage)
            // The handler captures isPlaying from this call and is replaced on every state change.
            // While playing, a tap sends onPlayPauseToggled(false); while paused, it sends true.
            playPauseButton.setOnClickListener {
                val fragment = listener as VideosPlayer
                try {
                    fragment.viewModel.onPlayPauseToggled(!isPlaying)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }
            // The label names the action a tap will perform: pause while playing, play while
            // paused.
            playPauseButton.contentDescription = if (isPlaying) {
                playPauseButton.context.getString(R.string.blaze_pause)
            } else {
                playPauseButton.context.getString(R.string.blaze_play)
            }
        }, { })
    }

    /**
     * Copies each playing and paused style value onto the time bar, converting dp to pixels, and
     * sets its margins. Nothing changes when the style is null or hidden, or in the limited level.
     */
    fun bindSeekBar(seekBarStyle: BlazeVideosPlayerSeekBarStyle?, playable: Playable) {
        executeByInteractionLevelWithBinding({
            if (seekBarStyle != null) {
                val timeBar = binding.blazeVideosSeekBar
                if (seekBarStyle.isVisible) {
                    timeBar.setScrubberPlayingColor(seekBarStyle.playingState.thumbColor)
                    timeBar.setScrubberPausedColor(seekBarStyle.pausedState.thumbColor)
                    timeBar.setUnplayedPausedColor(seekBarStyle.pausedState.backgroundColor)
                    timeBar.setUnplayedPlayingColor(seekBarStyle.playingState.backgroundColor)
                    timeBar.setPlayedPaintPlayingColor(seekBarStyle.playingState.progressColor)
                    timeBar.setPlayedPaintPausedColor(seekBarStyle.pausedState.progressColor)
                    timeBar.setBarPlayingHeight(seekBarStyle.playingState.height.toPx)
                    timeBar.setBarPausedHeight(seekBarStyle.pausedState.height.toPx)
                    timeBar.setScrubberPausedSize(seekBarStyle.pausedState.thumbSize.toPx)
                    timeBar.setScrubberPlayingSize(seekBarStyle.playingState.thumbSize.toPx)
                    timeBar.setPlayingScrubberIsVisible(seekBarStyle.playingState.isThumbVisible)
                    timeBar.setPausedScrubberIsVisible(seekBarStyle.pausedState.isThumbVisible)
                    timeBar.setPlayingSeekbarIsVisible(seekBarStyle.playingState.isVisible)
                    timeBar.setPausedSeekbarIsVisible(seekBarStyle.pausedState.isVisible)
                    timeBar.setSeekbarPlayingCornerRadius(seekBarStyle.playingState.cornerRadius.toPx)
                    timeBar.setSeekbarPausedCornerRadius(seekBarStyle.pausedState.cornerRadius.toPx)
                    timeBar.setBottomMargin(seekBarStyle.bottomMargin.toPx)
                    timeBar.setStartMargin(seekBarStyle.horizontalMargin.toPx)
                    timeBar.setEndMargin(seekBarStyle.horizontalMargin.toPx)
                    seekBarStyle.playingState.thumbImageResId?.let { timeBar.setPlayingThumbImage(it) }
                    seekBarStyle.pausedState.thumbImageResId?.let { timeBar.setPausedThumbImage(it) }

                    // Removing the previous listener first stops a rebound holder from delivering
                    // each seek event to two listeners.
                    seekBarListener?.let { timeBar.removeListener(it) }
                    val newSeekBarListener = SeekBarListener(this@VideosPlayerViewHolder)
                    seekBarListener = newSeekBarListener
                    timeBar.addListener(newSeekBarListener)

                    // Hide the seek bar for non-video content or when it, or both of its states, are hidden
                    val style = getPlayerStyle()
                    val isVideoContent = playable.content is Playable.ContentData.MomentPlayableContent
                    val isSeekbarEnabled = style?.seekBar?.isVisible == true
                    val isPlayingSeekbarEnabled = style?.seekBar?.playingState?.isVisible == true
                    val isPausedSeekbarEnabled = style?.seekBar?.pausedState?.isVisible == true
                    // Example: video content with a visible seek bar style, playing state hidden
                    // and paused state visible stays VISIBLE. If both states are hidden, or the
                    // content is an image, the seek bar is GONE. These flags come from
                    // getPlayerStyle, not from the seekBarStyle parameter.
                    timeBar.visibility =
                        if (!isVideoContent || !isSeekbarEnabled || (!isPlayingSeekbarEnabled && !isPausedSeekbarEnabled)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
        }, { })
    }

    /**
     * Uses the holder's playable field. Only LIVE items get the button set up and shown; every
     * other item gets GONE, and the limited level hides it.
     */
    fun bindBackToLiveButton(style: BlazeVideosPlayerStyle) {
        executeByInteractionLevelWithBinding({
            val backToLiveButtonStyle = style.backToLiveButton
            val streamStatus = (playable?.item as? PlayerItem.VideoItem)?.video?.streamStatus
            if (streamStatus == BlazeLiveStreamStatus.LIVE) {
                val backToLiveButton = blazeVideosBackToLiveButton
                backToLiveButton.setupView(backToLiveButtonStyle)
                backToLiveButton.setOnClickListener { view ->
                    if (backToLiveButton.isBehindLive()) {
                        view.animateAndVibrate()
                        val videoManager = (listener as VideosPlayer).viewModel.videoManager
                        if (videoManager != null) {
                            try {
                                videoManager.player.seekToDefaultPosition()
                            } catch (e: Throwable) {
                                BlazeSDK.globalThrowableCatcher.invoke(e, null)
                            }
                        }
                    }
                }
                backToLiveButton.visibility = View.VISIBLE
                return@executeByInteractionLevelWithBinding
            }
            blazeVideosBackToLiveButton.visibility = View.GONE
        }, {
            blazeVideosBackToLiveButton.hide()
        })
    }

    /**
     * Styles and wires the exit button in the first runMaximizedOrMinimized branch and hides it in
     * the other; nothing happens when playerUiState is null. A tap closes the player with
     * CLOSE_BUTTON as the exit trigger.
     */
    fun bindCloseButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        val binding = this.binding
        val mode = playerUiState
        if (mode != null) {
            mode.runMaximizedOrMinimized({
                binding.blazeVideoCloseButton.setPlayerButtonUi(
                    style.buttons.exit,
                    true,
                    playable.item
                )
                binding.blazeVideoCloseButton.setOnClickListener { view ->
                    view.animateAndVibrate()
                    val fragment = listener as VideosPlayer
                    try {
                        fragment.onPlayerClosed(EventExitTrigger.CLOSE_BUTTON)
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
            }, {
                this.binding.blazeVideoCloseButton.hide()
            })
        }
    }

    /**
     * Runs one of the two blocks on the binding, depending on the player's interaction level.
     */
    fun executeByInteractionLevelWithBinding(
        onFullInteraction: PlayerControlsBinding.() -> Unit,
        onLimitedInteraction: PlayerControlsBinding.() -> Unit
    ) {
        // If playerUiState is null, neither block runs, so callers must set the mode first. Each
        // block receives binding as its receiver, which is why callers can name views directly.
        val mode = playerUiState
        if (mode != null) {
            mode.runInteractiveBlock(
                { onFullInteraction(binding) },
                { onLimitedInteraction(binding) }
            )
        }
    }

    /**
     * runInlinePreviewOrInteractiveBlock takes five blocks. Only the third styles the fullscreen
     * button and wires its tap to onFullScreenToggle; the other four hide it.
     */
    fun bindMaximizeButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        val binding = this.binding
        val mode = playerUiState
        if (mode != null) {
            mode.runInlinePreviewOrInteractiveBlock(
                { binding.blazeVideosMaximizeButton.hide() },
                { binding.blazeVideosMaximizeButton.hide() },
                {
                    binding.blazeVideosMaximizeButton.setPlayerButtonUi(
                        style.buttons.fullScreen,
                        false,
                        playable.item
                    )
                    binding.blazeVideosMaximizeButton.setOnClickListener { view ->
                        view.animateAndVibrate()
                        val fragment = listener as VideosPlayer
                        try {
                            fragment.onFullScreenToggle()
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher.invoke(e, null)
                        }
                    }
                },
                { binding.blazeVideosMaximizeButton.hide() },
                { binding.blazeVideosMaximizeButton.hide() }
            )
        }
    }

    /**
     * While loading, the spinner shows and both central buttons become invisible. When loading
     * ends, the spinner goes GONE. If the saved overlayState shows the overlay, replay fades in
     * when shouldShowReplay is set and play/pause otherwise. Example: overlay true and replay
     * false brings back play/pause; overlay false brings back neither.
     */
    fun setLoadingVisible(visible: Boolean) {
        executeByInteractionLevelWithBinding({
            val interpolator: BaseInterpolator =
                if (visible) AccelerateInterpolator() else DecelerateInterpolator()
            blazeVideosProgressbar.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                blazeVideosPlayPause.makeInvisible()
                blazeVideosControllerReplayButton.makeInvisible()
            } else {
                val state = overlayState
                if (state.shouldShowOverlay) {
                    if (state.shouldShowReplay) {
                        blazeVideosControllerReplayButton.fadeInOrOut(true, 200L, interpolator)
                    } else {
                        blazeVideosPlayPause.fadeInOrOut(true, 200L, interpolator)
                    }
                }
            }
        }, { })
    }

    /**
     * Mirrors the given flags onto the previous and next buttons and re-applies each custom image;
     * ignored in the limited level.
     */
    fun updateSkipButtons(isPreviousSelected: Boolean, isNextSelected: Boolean) {
        executeByInteractionLevelWithBinding({
            blazeVideosSkipPrevButton.isSelected = isPreviousSelected
            blazeVideosSkipPrevButton.applyCustomImage(getPlayerStyle()?.buttons?.previous?.customImage)
            blazeVideosSkipNextButton.isSelected = isNextSelected
            blazeVideosSkipNextButton.applyCustomImage(getPlayerStyle()?.buttons?.next?.customImage)
        }, { })
    }

    /**
     * Both levels run the same styling and wiring, so the sound button works even with limited
     * interaction. A tap asks the player for the opposite of the shared mute flag; the flag itself
     * only changes when setMuted is called.
     */
    fun bindSoundButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            blazeVideosSoundButton.setPlayerButtonUi(style.buttons.mute, false, playable.item)
            updateMuteButton()
            blazeVideosSoundButton.setOnClickListener { view ->
                view.animateAndVibrate()
                (listener as VideosPlayer).onMuteChanged(!mute)
            }
        }, {
            blazeVideosSoundButton.setPlayerButtonUi(style.buttons.mute, false, playable.item)
            updateMuteButton()
            blazeVideosSoundButton.setOnClickListener { view ->
                view.animateAndVibrate()
                (listener as VideosPlayer).onMuteChanged(!mute)
            }
        })
    }

    /**
     * Only styles the button here; its selected state, description and click handler come from
     * onPlaybackStateChanged.
     */
    fun bindPlayPauseButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            blazeVideosPlayPause.setPlayerButtonUi(
                style.buttons.playPause,
                false,
                playable.item,
                DisappearanceMode.GONE
            )
        }, {
            blazeVideosPlayPause.hide()
        })
    }

    /**
     * Returns null whenever playerUiState is null, which the style-dependent binders treat as
     * nothing to apply.
     */
    fun getPlayerStyle(): BlazeVideosPlayerStyle? {
        val mode = playerUiState ?: return null
        return mode.getStyle()
    }

    /**
     * A tap only posts ShowOverlay(true) to the view model; the limited level hides the button.
     */
    fun bindSettingsButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            blazeVideosSettingsButton.setPlayerButtonUi(style.buttons.settings, false, playable.item)
            blazeVideosSettingsButton.setOnClickListener { view ->
                view.animateAndVibrate()
                val fragment = listener as VideosPlayer
                try {
                    fragment.viewModel.postOverlayAction(VideoPlayerViewModel.OverlayAction.ShowOverlay(true))
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }
        }, {
            blazeVideosSettingsButton.hide()
        })
    }

    /**
     * Gives the seeking label a rounded rectangle background with a 32-pixel radius on each
     * corner. cornerRadii takes eight values, an x and a y radius for each of the four corners. A
     * stroke width of 0 draws no border. The limited level hides the label.
     */
    fun bindSeekingText() {
        executeByInteractionLevelWithBinding({
            val seekingTextView: View = blazeVideosSeekingTextView
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(32F, 32F, 32F, 32F, 32F, 32F, 32F, 32F)
                setColor(Color.parseColor("#66000000"))
                setStroke(0, Color.TRANSPARENT)
            }
            seekingTextView.background = backgroundDrawable
        }, {
            blazeVideosSeekingTextView.hide()
        })
    }

    /**
     * Always pushes duration and position to the seek bar. For a positive duration the text is
     * refreshed and shown. For zero or a negative duration the text is INVISIBLE, which keeps its
     * layout space, so the CTA anchored above it does not move. The limited level hides both
     * views.
     */
    fun updateSeekBarProgress(position: Long, duration: Long) {
        executeByInteractionLevelWithBinding({
            binding.blazeVideosSeekBar.setDuration(duration)
            binding.blazeVideosSeekBar.setPosition(position)
            if (duration > 0L) {
                updateProgressText(position, duration)
                binding.blazeVideosProgressText.visibility = View.VISIBLE
            } else {
                binding.blazeVideosProgressText.visibility = View.INVISIBLE
            }
        }, {
            binding.blazeVideosSeekBar.hide()
            binding.blazeVideosProgressText.hide()
        })
    }

    /**
     * Sharing needs both a non-blank link from buildShareLink and sharing enabled for the VIDEOS
     * player type. The result is passed to setPlayerButtonUi and decides whether a click handler
     * is set.
     */
    fun bindShareButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            val isUniversalLinkEnabled = isSharingEnabled(BlazePlayerType.VIDEOS)
            val isShareable = buildShareLink(playable).isNotBlank() && isUniversalLinkEnabled
            binding.blazeVideosShareButton.setPlayerButtonUi(style.buttons.share, isShareable, playable.item)
            if (isShareable) {
                binding.blazeVideosShareButton.setOnClickListener { view ->
                    view.animateAndVibrate()
                    val fragment = listener as VideosPlayer
                    try {
                        fragment.viewModel.onShareClicked()
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
            }
        }, {
            binding.blazeVideosShareButton.hide()
        })
    }

    /**
     * Works only for VideoItem entries; other items get no click handler, but the style is still
     * applied at the end. A tap flips isLiked locally and moves likesCount by one before notifying
     * the view model. For example, a liked video with 10 likes becomes unliked with 9.
     */
    fun bindLikeButton(playable: Playable, style: BlazeVideosPlayerButtonStyle) {
        val likeButtonStyle: IPlayerItemButtonStyle? = style
        executeByInteractionLevelWithBinding({
            val likeButton = blazeVideosLikeButton
            val likeable = (playable.item as? PlayerItem.VideoItem)?.video
            if (likeable != null) {
                likeButton.isSelected = likeable.isLiked
                likeButton.contentDescription = if (likeable.isLiked) {
                    likeButton.context.getString(R.string.blaze_unlike)
                } else {
                    likeButton.context.getString(R.string.blaze_like)
                }
                likeButton.setOnClickListener { view ->
                    view.animateAndVibrate()
                    likeable.isLiked = !likeable.isLiked
                    if (likeable.isLiked) {
                        likeable.likesCount = likeable.likesCount + 1
                    } else {
                        likeable.likesCount = likeable.likesCount - 1
                    }
                    likeButton.isSelected = likeable.isLiked
                    likeButton.applyCustomImage(likeButtonStyle?.customImage)
                    val fragment = listener as VideosPlayer
                    try {
                        // onLikeClicked is called only when the liked object is a VideoModel; the
                        // local toggle has already happened either way.
                        if (likeable is VideoModel) {
                            fragment.viewModel.onLikeClicked(likeable)
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
            }
            likeButton.setPlayerButtonUi(likeButtonStyle, false, playable.item)
        }, {
            blazeVideosLikeButton.hide()
        })
    }

    /**
     * Delegates to bindCaptionsButton in the full level and hides the captions button in the
     * limited level.
     */
    fun bindCaptions(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            bindCaptionsButton(playable, style.buttons.captions)
        }, {
            binding.blazeVideosClosedCaptionsButton.hide()
        })
    }

    /**
     * A tap tells the view model a skip was requested, shows the overlay and records
     * USER_SKIP_NEXT as the end trigger. Only then does it move the host pager one page forward
     * without smooth scrolling, so the trigger is set before setCurrentItem runs. Example: from
     * page 3 it sets page 4.
     */
    fun bindSkipNextButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            blazeVideosSkipNextButton.setPlayerButtonUi(
                style.buttons.next,
                false,
                playable.item,
                DisappearanceMode.GONE
            )
            blazeVideosSkipNextButton.setOnClickListener { view ->
                view.animateAndVibrate()
                val fragment = listener as VideosPlayer
                try {
                    val viewModel = fragment.viewModel
                    viewModel.onSkipRequested()
                    viewModel.postOverlayAction(VideoPlayerViewModel.OverlayAction.ShowOverlay(true))
                    viewModel.progressionTracker?.endTrigger = EventExitTrigger.USER_SKIP_NEXT
                    val pager = fragment.binding.videosPager
                    pager.setCurrentItem(pager.currentItem + 1, false)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }
        }, {
            blazeVideosSkipNextButton.hide()
        })
    }

    /**
     * Writes the shared companion flag, then updates only this holder's sound button. Other
     * holders pick up the new value when they next call updateMuteButton.
     */
    fun setMuted(muted: Boolean) {
        mute = muted
        binding.blazeVideosSoundButton.isSelected = !muted
        val soundButton = binding.blazeVideosSoundButton
        soundButton.applyCustomImage(getPlayerStyle()?.buttons?.mute?.customImage)
    }

    /**
     * Same sequence as the next button, but records USER_SKIP_PREVIOUS and moves the pager to
     * currentItem minus one, for example from page 3 to page 2.
     */
    fun bindSkipPrevButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            blazeVideosSkipPrevButton.setPlayerButtonUi(
                style.buttons.previous,
                false,
                playable.item,
                DisappearanceMode.GONE
            )
            blazeVideosSkipPrevButton.setOnClickListener { view ->
                view.animateAndVibrate()
                val fragment = listener as VideosPlayer
                try {
                    val viewModel = fragment.viewModel
                    viewModel.onSkipRequested()
                    viewModel.postOverlayAction(VideoPlayerViewModel.OverlayAction.ShowOverlay(true))
                    viewModel.progressionTracker?.endTrigger = EventExitTrigger.USER_SKIP_PREVIOUS
                    val pager = fragment.binding.videosPager
                    pager.setCurrentItem(pager.currentItem - 1, false)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }
        }, {
            blazeVideosSkipPrevButton.hide()
        })
    }

    /**
     * Picks the state style for LIVE, UPCOMING or ENDED, and null when the item has no stream
     * status or is not a VideoItem. The indicator shows only if the overall style, a state style
     * and that state's visibility all allow it. Example: LIVE with a visible live state but
     * statusIndicator.isVisible false stays hidden. The limited level forces it hidden.
     */
    fun bindStatusIndicator(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            val statusIndicatorStyle = style.statusIndicator
            val streamStatus = (playable.item as? PlayerItem.VideoItem)?.video?.streamStatus
            val statusIndicatorStateStyle: BlazeVideosPlayerStatusIndicatorStateStyle? = when (streamStatus) {
                BlazeLiveStreamStatus.LIVE -> statusIndicatorStyle.streamStates.liveStreamState
                BlazeLiveStreamStatus.UPCOMING -> statusIndicatorStyle.streamStates.upcomingStreamState
                BlazeLiveStreamStatus.ENDED -> statusIndicatorStyle.streamStates.endedStreamState
                null -> null
            }

            statusIndicatorShown = statusIndicatorStyle.isVisible &&
                statusIndicatorStateStyle != null &&
                statusIndicatorStateStyle.isVisible

            val statusIndicatorView = blazeVideosStatusIndicator
            if (statusIndicatorShown) statusIndicatorView.show() else statusIndicatorView.hide()

            if (statusIndicatorShown && statusIndicatorStateStyle != null) {
                val padding: BlazeInsets = statusIndicatorStyle.padding
                val iconStyle = statusIndicatorStateStyle.icon
                // The icon is optional; without an icon style, null goes into the UiModel.
                val icon = if (iconStyle != null) {
                    StatusIndicatorView.UiModel.Icon(iconStyle.drawableResId, iconStyle.tintColor)
                } else {
                    null
                }
                blazeVideosStatusIndicator.setupView(
                    StatusIndicatorView.UiModel(
                        statusIndicatorStateStyle.isVisible,
                        statusIndicatorStateStyle.text,
                        statusIndicatorStateStyle.textStyle.textColor,
                        statusIndicatorStateStyle.textStyle.textSize,
                        statusIndicatorStateStyle.textStyle.fontResId,
                        statusIndicatorStateStyle.backgroundColor,
                        statusIndicatorStateStyle.backgroundImageResId,
                        statusIndicatorStateStyle.cornerRadius,
                        statusIndicatorStateStyle.cornerRadiusRatio,
                        statusIndicatorStateStyle.borderColor,
                        statusIndicatorStateStyle.borderWidth.toPx,
                        icon,
                        padding
                    )
                )
            }

            // The heading's start constraint follows the final decision, so hiding the indicator
            // pulls the heading back to the parent edge.
            setBottomTextConstraint(statusIndicatorShown)
        }, {
            statusIndicatorShown = false
            blazeVideosStatusIndicator.hide()
            setBottomTextConstraint(false)
        })
    }

    /**
     * In the full level, the root gets a listener that splits the width into start and end halves
     * and forwards swipes to VideosPlayer.onGesture: up, down, right, plus a Progress carrying the
     * drag offsets. Left swipes, long presses and single taps do nothing. Both slops use the
     * system touch slop, and the long-press timeout is 500 ms.
     */
    fun bindGestures() {
        executeByInteractionLevelWithBinding({
            // The width is split in half, and each half is a double-tap zone.
            val slop = ViewConfiguration.get(root.context).scaledTouchSlop
            root.setTouchGestureListenerWithStartAndEnd(
                tapSlop = slop,
                swipeSlop = slop,
                longPressTimeout = 500,
                startEdgeRatio = 0.5f,
                endEdgeRatio = 0.5f,
                isRTL = root.layoutDirection == View.LAYOUT_DIRECTION_RTL,
                // Two taps on the same half within the view model's window seek back or forward.
                onStartEdgeTap = {
                    val fragment = listener as VideosPlayer
                    try {
                        // Failures in the view model's seek handlers are passed to the global
                        // catcher, so they do not escape the touch listener.
                        fragment.viewModel.onDoubleTapBackward()
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                },
                onEndEdgeTap = {
                    val fragment = listener as VideosPlayer
                    try {
                        fragment.viewModel.onDoubleTapForward()
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                },
                onSwipeUp = {
                    (listener as VideosPlayer).onGesture(SwipeUpGesture)
                },
                onSwipe = { dragX, dragY ->
                    (listener as VideosPlayer).onGesture(Progress(dragX, dragY))
                },
                onSwipeDown = {
                    (listener as VideosPlayer).onGesture(SwipeDownGesture)
                },
                onSwipeRight = {
                    (listener as VideosPlayer).onGesture(SwipeRightGesture)
                },
                onSwipeLeft = {},
                onLongPress = {},
                onTap = {},
                onPress = {},
                onRelease = {},
            )
        }, {
            // The limited-level listener replaces the full one, so swipes and the start and end
            // zones stop working, and only a tap, which calls onFullScreenToggle, does anything.
            root.setTouchGestureListener(onTap = {
                val fragment = listener as VideosPlayer
                try {
                    fragment.onFullScreenToggle()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }, tapSlop = ViewConfiguration.get(root.context).scaledTouchSlop, swipeSlop = ViewConfiguration.get(root.context).scaledTouchSlop,
                longPressTimeout = 500, onMotion = {}, onDoubleTap = {}, onLongPress = {}, onSwipe = { _, _ -> }, onSwipeLeft = {},
                onSwipeRight = {}, onSwipeUp = {}, onSwipeDown = {}, onRelease = {})
        })
    }

    /**
     * Wires the in-controller replay button, which is separate from the full-area one used by
     * bindReplayOverlay, to onReplayClicked.
     */
    fun bindReplayButton(style: BlazeVideosPlayerStyle, playable: Playable) {
        executeByInteractionLevelWithBinding({
            blazeVideosControllerReplayButton.setPlayerButtonUi(
                style.buttons.replay,
                false,
                playable.item,
                DisappearanceMode.GONE
            )
            blazeVideosControllerReplayButton.setOnClickListener { view ->
                view.animateAndVibrate()
                (listener as VideosPlayer).onReplayClicked()
            }
        }, {
            blazeVideosControllerReplayButton.hide()
        })
    }

    /**
     * Moves the heading text's start edge: 8 dp after the status indicator when it is shown,
     * otherwise 16 dp from the parent start. Only that one constraint changes; the rest of the
     * cloned layout is re-applied as it was.
     */
    fun setBottomTextConstraint(statusIndicatorShown: Boolean) {
        val binding = binding
        ConstraintSet().apply {
            clone(binding.root)
            if (statusIndicatorShown) {
                connect(
                    binding.blazeVideosHeadingText.id,
                    ConstraintSet.START,
                    binding.blazeVideosStatusIndicator.id,
                    ConstraintSet.END,
                    BlazeDp(8).toPx
                )
            } else {
                connect(
                    binding.blazeVideosHeadingText.id,
                    ConstraintSet.START,
                    binding.root.id,
                    ConstraintSet.START,
                    BlazeDp(16).toPx
                )
            }
            applyTo(binding.root)
        }
    }

    /**
     * Always destroys the old controller and empties the container first. A new
     * ClosedCaptionsController is added only when the captions button style is visible and the
     * playable has a track model; otherwise the holder has no controller. The controller is
     * prepared in every such case but only loaded when the track has captions. Any exception goes
     * to the global catcher.
     */
    fun rebuildCaptionsView() {
        try {
            captionsView?.destroy()
            captionsView = null
            binding.blazeClosedCaptionsContainer.removeAllViews()

            val captionsStyle = getPlayerStyle()?.buttons?.captions
            if (captionsStyle != null && captionsStyle.isVisible) {
                // These early returns happen after the old controller is gone, so captionsView
                // stays null, which bindCaptionsButton treats as not ready.
                val currentPlayable = playable ?: return
                val captionsSource = currentPlayable.getTrackModel() ?: return
                val loadedPlayable = playable
                val applicationContext = binding.root.context.applicationContext
                val controller = ClosedCaptionsController(applicationContext)
                // A fresh view id is generated and captured in id so the load callback can tell
                // whether this controller's id has changed since.
                controller.id = View.generateViewId()
                // The captions overlay is kept out of the accessibility tree.
                controller.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                val id = controller.id
                binding.blazeClosedCaptionsContainer.addView(
                    controller,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                )
                controller.prepare()
                if (captionsSource.hasCaptions) {
                    controller.loadAndInitialize {
                        // In case of insert/remove instead of rebuild
                        if (controller.id != id) {
                            return@loadAndInitialize
                        }
                        // In case of update instead of insert/remove
                        if (loadedPlayable?.id == playable?.id && loadedPlayable != null) {
                            val captionUrl = loadedPlayable.getTrackModel()?.getSelectedCaptionUrl()
                            if (captionUrl != null) {
                                captionsView?.loadCaptions(captionUrl)
                            }
                        }
                    }
                }
                // The field is assigned only after loadAndInitialize is called; the callback above
                // reads captionsView when it runs, not the local controller.
                captionsView = controller
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * In the first runMaximizedOrMinimized branch, the CTA button gets its text, size, font,
     * corner radius and colors, then its size and visibility through a ConstraintSet; the other
     * branch hides it. The CTA is visible only when the playable has a CTA with a non-blank id.
     */
    fun bindCta(style: BlazeVideosPlayerStyle, playable: Playable) {
        val mode = playerUiState
        if (mode != null) {
            mode.runMaximizedOrMinimized({
                val ctaStyle = style.cta
                val cta = playable.cta
                val isAvailableCta = cta != null && cta.isNotBlankId()

                val ctaButton = binding.blazeVideosCta
                ctaButton.setText(playable.cta?.text)
                ctaButton.setTextSize(ctaStyle.textSize)
                ctaButton.setTypefaceFromResource(ctaStyle.fontResId)
                ctaButton.setRadius(style.cta.cornerRadius.toPx)
                playable.cta?.let { ctaButton.applyCtaColors(it) }

                val icon = style.cta.icon
                if (icon != null) {
                    // Only START positioning is handled; an icon with any other positioning sets
                    // no drawable.
                    when (icon.iconPositioning) {
                        BlazeVideosPlayerCtaIconStyle.BlazeIconPositioning.START -> {
                            ctaButton.setDrawableStart(icon.iconResId)
                            val iconTintColor = icon.iconTint
                            // An explicit icon tint wins. Otherwise the CTA's text color string is
                            // parsed as RGBA and used when the parser returns a value; a parse
                            // exception is logged with the raw string, and the icon keeps its
                            // default tint.
                            if (iconTintColor != null) {
                                ctaButton.setDrawableStartTintColor(iconTintColor)
                            } else {
                                // Fall back to the CTA's own text color
                                val ctaModel = playable.cta
                                if (ctaModel != null) {
                                    try {
                                        ColorParser.rgbaToColorInt(ctaModel.textColor)?.let {
                                            ctaButton.setDrawableStartTintColor(it)
                                        }
                                    } catch (e: Exception) {
                                        Log.e("Color exception - text, ", ctaModel.textColor)
                                    }
                                }
                            }
                        }
                    }
                }

                ctaButton.setOnClickListener { view ->
                    view.animateAndVibrate(scaleX = 1.03f, scaleY = 1.03f)
                    val fragment = listener as VideosPlayer
                    try {
                        val viewModel = fragment.viewModel
                        // The analytics event has its own try, so a failure there is reported but
                        // onCtaClicked still runs. The event is sent only when the view model's
                        // current item, not the playable bound here, is a VideoItem.
                        try {
                            val playerItem = viewModel.currentPlayable?.item
                            if (playerItem is PlayerItem.VideoItem) {
                                val videosPlayerProps = viewModel.createVideosPlayerProps(playerItem)
                                viewModel.postVideoEvent(EventActionName.CTA_CLICK, videosPlayerProps)
                            }
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher.invoke(e, null)
                        }
                        fragment.onCtaClicked(playable)
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }

                ConstraintSet().apply {
                    clone(binding.root)
                    // Height always comes from the style in pixels; width is fixed when the style
                    // gives one and WRAP_CONTENT otherwise.
                    constrainHeight(binding.blazeVideosCta.id, style.cta.height.toPx)
                    val width = style.cta.width
                    if (width != null) {
                        constrainWidth(binding.blazeVideosCta.id, width.toPx)
                    } else {
                        constrainWidth(binding.blazeVideosCta.id, ConstraintSet.WRAP_CONTENT)
                    }
                    binding.root.id
                    // The END constraint is removed, so only the remaining anchors position the
                    // CTA horizontally.
                    clear(binding.blazeVideosCta.id, ConstraintSet.END)
                    // Visibility goes through the ConstraintSet so it is committed together with
                    // the size in applyTo.
                    setVisibility(binding.blazeVideosCta.id, if (isAvailableCta) View.VISIBLE else View.GONE)
                    applyTo(binding.root)
                }
            }, {
                binding.blazeVideosCta.hide()
            })
        }
    }
}
