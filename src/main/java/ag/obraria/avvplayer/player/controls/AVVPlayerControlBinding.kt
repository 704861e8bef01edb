/*
 * Connects player control views to playback, mode and track commands, and keeps those views in
 * step with playback progress and player state. Each bind method wraps a view in a control
 * wrapper, attaches one of the shared click listeners, and adds it to `bindings` unless a config
 * flag hides it. Hidden controls stay out of `bindings`, so they get no later updates. Progress,
 * state and track callbacks walk `bindings`, pick elements by type and update them, then forward
 * the events to the registered `PlaybackControlListener` observers. Call `applyConfig` before any
 * bind call, because the bind methods read the flags it sets and `bindTitleView` needs
 * `customUserMessages`.
 */
package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.chromecast.CastButtonAvailability
import ag.obraria.avvplayer.player.controls.listeners.FastForwardClickListener
import ag.obraria.avvplayer.player.controls.listeners.FeatureOverlayClickListenerImpl
import ag.obraria.avvplayer.player.controls.listeners.LiveIndicatorClickListenerImpl
import ag.obraria.avvplayer.player.controls.listeners.ModeToggleClickListener
import ag.obraria.avvplayer.player.controls.listeners.PlayPauseClickListenerImpl
import ag.obraria.avvplayer.player.controls.listeners.RewindClickListener
import ag.obraria.avvplayer.player.controls.listeners.ScrubberInteractionListenerImpl
import ag.obraria.avvplayer.player.controls.listeners.StopClickListenerImpl
import ag.obraria.avvplayer.player.controls.listeners.TrackSelectedListenerImpl
import ag.obraria.avvplayer.player.controls.progress.DvrState
import ag.obraria.avvplayer.player.controls.progress.MediaProgressTracker
import ag.obraria.avvplayer.player.controls.progress.ProgressListener
import ag.obraria.avvplayer.player.controls.progress.ProgressValues
import ag.obraria.avvplayer.player.controls.ui.ActionButtonBase
import ag.obraria.avvplayer.player.controls.ui.BaseViewControl
import ag.obraria.avvplayer.player.controls.ui.ButtonContainerBase
import ag.obraria.avvplayer.player.controls.ui.ButtonContainerControl
import ag.obraria.avvplayer.player.controls.ui.CastButtonControl
import ag.obraria.avvplayer.player.controls.ui.ContextViewControl
import ag.obraria.avvplayer.player.controls.ui.CustomMessageControlBase
import ag.obraria.avvplayer.player.controls.ui.DurationControlBase
import ag.obraria.avvplayer.player.controls.ui.DurationTextControl
import ag.obraria.avvplayer.player.controls.ui.FastForwardSkipButton
import ag.obraria.avvplayer.player.controls.ui.FullscreenControlButtonBase
import ag.obraria.avvplayer.player.controls.ui.FullscreenToggleButton
import ag.obraria.avvplayer.player.controls.ui.LinearButtonControl
import ag.obraria.avvplayer.player.controls.ui.LinearTracksControl
import ag.obraria.avvplayer.player.controls.ui.LiveIndicatorButton
import ag.obraria.avvplayer.player.controls.ui.PauseButton
import ag.obraria.avvplayer.player.controls.ui.PlayPauseButton
import ag.obraria.avvplayer.player.controls.ui.PlayPauseButtonControl
import ag.obraria.avvplayer.player.controls.ui.PlaybackControlButtonBase
import ag.obraria.avvplayer.player.controls.ui.PositionTextControl
import ag.obraria.avvplayer.player.controls.ui.PromoButton
import ag.obraria.avvplayer.player.controls.ui.ReplayButton
import ag.obraria.avvplayer.player.controls.ui.RewindSkipButton
import ag.obraria.avvplayer.player.controls.ui.ScrubberBaseControl
import ag.obraria.avvplayer.player.controls.ui.SkinnedButtonBase
import ag.obraria.avvplayer.player.controls.ui.SkinnedButtonControl
import ag.obraria.avvplayer.player.controls.ui.TextDisplayControl
import ag.obraria.avvplayer.player.controls.ui.TimeSkipButtonBase
import ag.obraria.avvplayer.player.controls.ui.TimebarScrubberControl
import ag.obraria.avvplayer.player.controls.ui.TrackButtonContainer
import ag.obraria.avvplayer.player.controls.ui.TrackListContainerBase
import ag.obraria.avvplayer.player.controls.ui.UpdatableButtonBase
import ag.obraria.avvplayer.player.controls.ui.ViewButtonControl
import ag.obraria.avvplayer.player.controls.ui.ViewGroupControl
import ag.obraria.avvplayer.player.customMessage.CustomUserMessages
import ag.obraria.avvplayer.player.feature.FeatureOverlay
import ag.obraria.avvplayer.player.feature.FeatureType
import ag.obraria.avvplayer.player.feature.PromoButtonAvailability
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.player.modes.ModeController
import ag.obraria.avvplayer.player.modes.PlayerMode
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.states.PlayerStateListener
import ag.obraria.avvplayer.player.tracks.TrackListener
import ag.obraria.avvplayer.player.tracks.AVVTracks
import ag.obraria.avvplayer.player.ui.view.AVVTimebar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.mediarouter.app.MediaRouteButton

/**
 * Receives progress values, player state changes and track lists, and implements the registry and
 * binder calls that set up the controls. The two controllers are used only during construction:
 * they are handed to the click listeners, and the mode controller also supplies the two initial
 * mode values.
 */
class AVVPlayerControlBinding(
    private val context: Context,
    mediaControllable: PlaybackController,
    modeControllable: ModeController
) :
    PlayerStateListener, ProgressListener, ControlsListenerRegistry, TrackListener, ControlsBinder {

    /**
     * Every control that gets state and progress updates. It is public and mutable, and it is also
     * handed to the scrubber listener. `bindPlayerControlElement` and `bindControlElements` add to
     * it only when `contains` finds no equal element, so each control appears at most once.
     */
    val bindings: MutableList<BaseViewControl<*, *>> = mutableListOf()
    /**
     * Observers notified of tracks, time bar, DVR state, visibility and cast availability. It is
     * also given to the scrubber and play/pause listeners at construction.
     */
    private val playerControlObservers: MutableCollection<PlaybackControlListener> = mutableListOf()

    /**
     * Captured once at construction. Later changes on the mode controller do not change how
     * `bindDvrButton` treats fullscreen buttons.
     */
    private var isPresentationModeOnly: Boolean = modeControllable.isShowing()
    /**
     * The mode at construction, used only to pick the first icon of a fullscreen button. After
     * that, `onPlayerModeStateChanged` updates the icons.
     */
    private var initialMode: PlayerMode = modeControllable.layout

    /**
     * Set only by `applyConfig`. Reading it earlier, as `bindTitleView` does, throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var customUserMessages: CustomUserMessages
        private set

    /**
     * The flags below keep these defaults until `applyConfig` runs. Bind calls made before that
     * use them as they are. For example, the cast button is always hidden, because
     * `showCastButton` starts as false.
     */
    var showRewindButton: Boolean = true
        private set
    var showFastForwardButton: Boolean = true
        private set
    var showCastButton: Boolean = false
        private set
    var showTimeLabels: Boolean = true
        private set
    var showProgressBar: Boolean = true
        private set
    var showPromoButton: Boolean = true
        private set
    /**
     * True unless the stream is live without DVR; see `applyConfig`. It is passed to every
     * scrubber update.
     */
    var isScrubberMovable: Boolean = false
        private set
    /**
     * These are caps in milliseconds. The amount each skip listener actually applies is recomputed
     * from them on every progress update in `onValuesChanged`.
     */
    var maxRewindMs: Long = 0L
        private set
    var maxFastForwardMs: Long = 0L
        private set

    /**
     * Read when `bindVolumeControl` creates its listener. The listener receives the value current
     * at that moment, so a later assignment here does not reach promo buttons that are already
     * bound.
     */
    var featureOverlayCreator: FeatureOverlay? = null
    /**
     * When false, `onValuesChanged` skips control and observer updates. It still updates the skip
     * amounts and the live edge.
     */
    private var controlsVisible: Boolean = true

    /**
     * Given this binding as its `ProgressListener`. Its last values are replayed through
     * `onValuesChanged` when visibility changes.
     */
    val progressPresentation = MediaProgressTracker(this)

    /**
     * The listeners below are created once and shared by every control of the matching kind.
     * Rebinding a control reuses the same listener instance.
     */
    val scrubberInteractionListener: ScrubberInteractionListenerImpl =
        ScrubberInteractionListenerImpl(
            mediaControllable,
            playerControlObservers,
            progressPresentation,
            bindings
        )
    val rewindClickListener: RewindClickListener = RewindClickListener(mediaControllable)
    val fastForwardClickListener: FastForwardClickListener =
        FastForwardClickListener(mediaControllable)
    val liveIndicatorClickListener: LiveIndicatorClickListenerImpl =
        LiveIndicatorClickListenerImpl(mediaControllable)
    val playPauseClickListener: PlayPauseClickListenerImpl =
        PlayPauseClickListenerImpl(mediaControllable, playerControlObservers)
    val trackListener = TrackSelectedListenerImpl(mediaControllable)
    val replayClickListener: StopClickListenerImpl = StopClickListenerImpl(mediaControllable)
    val fullscreenButtonClickListener: ModeToggleClickListener =
        ModeToggleClickListener(modeControllable)

    /**
     * Adds a control only if no equal control is already bound. This avoids double updates when
     * the same wrapper is bound twice.
     */
    private fun bindPlayerControlElement(control: BaseViewControl<*, *>) {
        if (!bindings.contains(control)) {
            bindings.add(control)
        }
    }

    /**
     * Ignores an observer that is already registered, so each event reaches it once.
     */
    override fun addListener(observer: PlaybackControlListener) {
        if (!playerControlObservers.contains(observer)) {
            playerControlObservers.add(observer)
        }
    }

    override fun removeListener(observer: PlaybackControlListener) {
        playerControlObservers.remove(observer)
    }

    /**
     * Returns the internal collection itself, not a copy. Adding or removing through the result
     * changes who gets notified.
     */
    override fun getListeners(): MutableCollection<PlaybackControlListener> {
        return playerControlObservers
    }

    /**
     * Also unbinds every control, so after this call no observer or control receives further
     * updates until new bindings are made.
     */
    fun clearPlayerControlObservers() {
        playerControlObservers.clear()
        unbindAllElements()
    }

    /**
     * Detaches each control's listener before clearing, so released views no longer trigger player
     * commands.
     */
    fun unbindAllElements() {
        bindings.forEach {
            it.listener = null
        }
        bindings.clear()
    }

    /**
     * Binds already-built controls in bulk. Each element gets a listener from the first type test
     * that matches, in the order listed, so the order of these checks decides the listener
     * whenever an element passes more than one test. An element that matches no test is still
     * bound, but with its listener unchanged.
     */
    fun bindControlElements(controlElements: List<BaseViewControl<*, *>>) {
        controlElements.forEach { element ->
            if (!bindings.contains(element)) {
                if (element is ScrubberBaseControl<*>) {
                    element.listener =
                        scrubberInteractionListener
                } else if (element is DurationControlBase<*>) {
                    element.listener =
                        liveIndicatorClickListener
                } else if (element is UpdatableButtonBase<*>) {
                    element.listener =
                        liveIndicatorClickListener
                } else if (element is SkinnedButtonBase<*>) {
                    element.listener =
                        replayClickListener
                } else if (element is ActionButtonBase<*>) {
                    element.listener =
                        playPauseClickListener
                } else if (element is PlaybackControlButtonBase<*>) {
                    element.listener =
                        playPauseClickListener
                } else if (element is SkinnedButtonControl<*>) {
                    element.listener =
                        playPauseClickListener
                } else if (element is TrackListContainerBase<*>) {
                    element.listener = trackListener
                } else if (element is FullscreenControlButtonBase<*>) {
                    element.listener =
                        fullscreenButtonClickListener
                } else if (element is ViewButtonControl<*>) {
                    element.listener =
                        fastForwardClickListener
                } else if (element is TimeSkipButtonBase<*>) {
                    element.listener =
                        rewindClickListener
                }
                // Added even when no branch matched, so such elements still receive the state and
                // progress updates that the handlers apply by type.
                bindings.add(element)
            }
        }
    }

    /**
     * Only PLAYING, PAUSED and ENDED change the controls. Any other playback state leaves them as
     * they are.
     */
    private fun onMediaPlaybackStateChanged(state: PlaybackState) {
        when (state) {
            PlaybackState.PLAYING -> {
                changeButtonStatesWhenMediaPlaybackStateIsPlaying()
            }

            PlaybackState.PAUSED -> {
                changeButtonStatesWhenMediaPlaybackStateIsPaused()
            }

            PlaybackState.ENDED -> {
                changeButtonStatesWhenMediaPlaybackStateIsEnded()
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * INLINE shows the enter icon. Every other mode shows the exit icon. Only fullscreen buttons
     * that were bound are reached, so buttons hidden in presentation-only mode keep their state.
     */
    private fun onPlayerModeStateChanged(state: PlayerStateInfo) {
        val fullscreenButtons = mutableListOf<FullscreenControlButtonBase<*>>()
        bindings.forEach { element ->
            if (element is FullscreenControlButtonBase<*>) {
                fullscreenButtons.add(element)
            }
        }
        fullscreenButtons.forEach { button ->
            if (state == PlayerMode.INLINE) {
                button.showEnterIcon()
            } else {
                button.showExitIcon()
            }
        }
    }

    /**
     * Maps each kind of track container to one list. ButtonContainerControl gets audio tracks,
     * ButtonContainerBase gets subtitle tracks, and ViewGroupControl gets bitrate tracks. An empty
     * list hides the container, and a non-empty one shows it and replaces its entries.
     */
    override fun onTracksChanged(tracks: AVVTracks) {
        val trackListContainers = mutableListOf<TrackListContainerBase<*>>()
        bindings.forEach { element ->
            if (element is TrackListContainerBase<*>) {
                trackListContainers.add(element)
            }
        }
        // The type checks run in this order. A container that passes an earlier check never
        // reaches the later ones.
        trackListContainers.forEach { trackSelectionContainer ->
            if (trackSelectionContainer is ButtonContainerControl<*>) {
                if (tracks.audioTracks.isEmpty()) {
                    trackSelectionContainer.hide()
                } else {
                    trackSelectionContainer.show()
                    trackSelectionContainer.updateTrackList(tracks.audioTracks)
                }
            } else if (trackSelectionContainer is ButtonContainerBase<*>) {
                if (tracks.subtitleTracks.isEmpty()) {
                    trackSelectionContainer.hide()
                } else {
                    trackSelectionContainer.show()
                    trackSelectionContainer.updateTrackList(tracks.subtitleTracks)
                }
            } else if (trackSelectionContainer is ViewGroupControl<*>) {
                if (tracks.bitrateTracks.isEmpty()) {
                    trackSelectionContainer.hide()
                } else {
                    trackSelectionContainer.show()
                    trackSelectionContainer.updateTrackList(tracks.bitrateTracks)
                }
            }
        }
        // Observers are told about every track change, even when no container is bound.
        playerControlObservers.forEach {
            it.onTracksChanged(tracks)
        }
    }

    /**
     * Called with new progress values, and again from `setControlsVisible` with `force` set to
     * false. `force` only affects position labels: a label that refuses updates is still written
     * when `force` is true.
     */
    override fun onValuesChanged(values: ProgressValues, force: Boolean) {
        // Each skip listener receives the amount allowed by the current values, capped by the
        // configured maximum. For example, with a 10 s skip setting the cap passed here is 10000
        // ms.
        fastForwardClickListener.fastForwardMs = values.availableFastForwardMs(maxFastForwardMs)
        rewindClickListener.rewindMs = values.availableRewindMs(maxRewindMs)
        liveIndicatorClickListener.liveEdgePosition = values.liveEdgePosition
        // Hidden controls are not refreshed. The last values are replayed when the controls become
        // visible again, so the display does not stay stale.
        if (controlsVisible) {
            bindings.forEach { element ->
                if (element is TextDisplayControl<*>) {
                    updatePositionLabel(element, force, values)
                } else if (element is DurationControlBase<*>) {
                    updateDurationLabel(element, values)
                } else if (element is ScrubberBaseControl<*>) {
                    updateScrubber(element, values)
                } else if (element is UpdatableButtonBase<*>) {
                    updateLiveIndicator(element, values)
                }
            }
            // Each observer gets the raw position and duration, then the DVR state. These calls
            // come after all controls have been updated.
            playerControlObservers.forEach {
                it.onTimeBarUpdated(values.position, values.duration)
                it.onDVRStateUpdated(values.dvrState)
            }
        }
    }

    /**
     * Skipped while the scrubber refuses updates, so progress ticks do not overwrite the thumb
     * position.
     */
    private fun updateScrubber(scrubber: ScrubberBaseControl<*>, values: ProgressValues) {
        if (scrubber.allowUpdates) {
            scrubber.updateScrubber(
                values.position,
                values.bufferedPosition,
                values.duration,
                isScrubberMovable
            )
        }
    }

    /**
     * Always applied, with no check on `allowUpdates`. The DVR state is passed on, so the label
     * can depend on it.
     */
    private fun updateDurationLabel(label: DurationControlBase<*>, values: ProgressValues) {
        label.onDurationUpdate(values.durationText, values.dvrState)
    }

    /**
     * LIVE and DVR show the indicator in the matching style. DISABLED hides it, and any other
     * state leaves it unchanged. Nothing happens while the control refuses updates.
     */
    private fun updateLiveIndicator(label: UpdatableButtonBase<*>, values: ProgressValues) {
        if (label.allowUpdates) {
            when (values.dvrState) {
                DvrState.LIVE -> {
                    label.show()
                    label.showLiveIndicator()
                }

                DvrState.DVR -> {
                    label.show()
                    label.showDvrIndicator()
                }

                DvrState.DISABLED -> {
                    label.hide()
                }

                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Writes the formatted position when the label accepts updates, or when the caller forces a
     * refresh.
     */
    private fun updatePositionLabel(
        label: TextDisplayControl<*>,
        force: Boolean,
        values: ProgressValues
    ) {
        if (label.allowUpdates || force) {
            label.setPositionText(values.positionText)
        }
    }

    /**
     * State changes arrive through a single callback. The runtime type chooses between the
     * playback and mode handlers, and any other state type is ignored.
     */
    override fun onStateChanged(state: PlayerStateInfo) {
        if (state is PlaybackState) {
            onMediaPlaybackStateChanged(state)
        } else if (state is PlayerMode) {
            onPlayerModeStateChanged(state)
        }
    }

    /**
     * Playing: for the first matching type, ButtonContainerControl-like skinned controls are shown
     * and detached, playback buttons are shown and made clickable, and action buttons are shown
     * and activated. Any other SkinnedButtonBase, such as the replay button, is hidden.
     */
    private fun changeButtonStatesWhenMediaPlaybackStateIsPlaying() {
        bindings.forEach { element ->
            if (element is SkinnedButtonControl<*>) {
                element.show()
                element.detach()
            } else if (element is PlaybackControlButtonBase<*>) {
                element.show()
                element.enableClick()
            } else if (element is ActionButtonBase<*>) {
                element.show()
                element.activate()
            } else if (element is SkinnedButtonBase<*>) {
                element.hide()
            }
        }
    }

    /**
     * Paused: the same controls stay visible, but skinned controls are attached, playback buttons
     * stop taking clicks and action buttons are deactivated. SkinnedButtonBase controls are shown.
     */
    private fun changeButtonStatesWhenMediaPlaybackStateIsPaused() {
        bindings.forEach { element ->
            if (element is SkinnedButtonControl<*>) {
                element.show()
                element.attach()
            } else if (element is PlaybackControlButtonBase<*>) {
                element.show()
                element.disableClick()
            } else if (element is ActionButtonBase<*>) {
                element.show()
                element.deactivate()
            } else if (element is SkinnedButtonBase<*>) {
                element.show()
            }
        }
    }

    /**
     * Ended: every play/pause kind of control is hidden. SkinnedButtonBase controls are shown,
     * which is how a bound replay button appears at the end of playback.
     */
    private fun changeButtonStatesWhenMediaPlaybackStateIsEnded() {
        bindings.forEach { element ->
            if (element is SkinnedButtonControl<*>) {
                element.hide()
            } else if (element is PlaybackControlButtonBase<*>) {
                element.hide()
            } else if (element is ActionButtonBase<*>) {
                element.hide()
            } else if (element is SkinnedButtonBase<*>) {
                element.show()
            }
        }
    }

    override fun isControlsVisible(): Boolean {
        return controlsVisible
    }

    /**
     * Observers are told before the progress values are replayed, so they see the visibility
     * change before any time bar update.
     */
    override fun setControlsVisible(controlsVisible: Boolean) {
        this.controlsVisible = controlsVisible
        playerControlObservers.forEach { it.onControlVisibilityChanged(controlsVisible) }
        // Nothing is replayed until the tracker holds values. When visibility is set to false, the
        // replay only updates the listener skip amounts and the live edge.
        progressPresentation.mediaProgressUIValues?.let {
            onValuesChanged(
                it,
                false
            )
        }
    }

    /**
     * Wraps the view as a DurationTextControl and hands it to `bindSettingsButton`. That method
     * attaches the live-indicator listener and binds the control unless time labels are disabled.
     */
    override fun bindDurationView(view: TextView, skin: Skin?) {
        bindSettingsButton(DurationTextControl(view, skin))
    }

    /**
     * Wraps the view as a ReplayButton and hands it to `bindCastButton`, which attaches the replay
     * listener and always binds the control.
     */
    override fun bindReplayButton(replayButton: ImageView, skin: Skin?) {
        bindCastButton(ReplayButton(replayButton, skin))
    }

    /**
     * The listener is attached before the visibility check, so even a control hidden by
     * `showProgressBar` has it. Only bound controls get live/DVR updates.
     */
    override fun bindProgressView(liveIndicatorButton: UpdatableButtonBase<*>) {
        liveIndicatorButton.listener = liveIndicatorClickListener
        if (!showProgressBar) liveIndicatorButton.hide() else bindPlayerControlElement(
            liveIndicatorButton
        )
    }

    /**
     * With time labels disabled, the label is hidden and never bound, so position updates never
     * reach it.
     */
    override fun bindSeekBar(positionLabel: TextDisplayControl<*>) {
        if (!showTimeLabels) positionLabel.hide() else bindPlayerControlElement(positionLabel)
    }

    /**
     * Always binds the container. Whether it is shown depends on later track updates, not on any
     * config flag.
     */
    override fun bindStopButton(audioSelection: ButtonContainerControl<*>) {
        audioSelection.listener = trackListener
        bindPlayerControlElement(audioSelection)
    }

    /**
     * Hidden and left unbound when fast forward is disabled. The listener is still attached.
     */
    override fun bindJumpButton(fastForwardButton: ViewButtonControl<*>) {
        fastForwardButton.listener = fastForwardClickListener
        if (!showFastForwardButton) fastForwardButton.hide() else bindPlayerControlElement(
            fastForwardButton
        )
    }

    /**
     * Always binds the container, which receives bitrate tracks in `onTracksChanged`.
     */
    override fun bindChromecastButton(qualitySelection: ViewGroupControl<*>) {
        qualitySelection.listener = trackListener
        bindPlayerControlElement(qualitySelection)
    }

    /**
     * Wraps the view in a PlayPauseButtonControl with the two sizes and hands it to
     * `bindSpeedControl`, which attaches the play/pause listener and binds it.
     */
    override fun bindPlayPauseButton(
        playPauseButton: ImageView,
        autoExpandedSize: Int,
        initialSize: Int,
        skin: Skin?
    ) {
        bindSpeedControl(PlayPauseButtonControl(playPauseButton, autoExpandedSize, initialSize, skin))
    }

    /**
     * The scrubber is hidden and unbound when the progress bar is disabled. That applies to
     * scrubbers created by `bindTimeBar` too.
     */
    override fun bindSkipButton(scrubber: ScrubberBaseControl<*>) {
        scrubber.listener = scrubberInteractionListener
        if (!showProgressBar) scrubber.hide() else bindPlayerControlElement(scrubber)
    }

    /**
     * Hidden and left unbound when rewinding is disabled. Otherwise it takes part in state
     * updates.
     */
    override fun bindTimeLabel(rewindButton: TimeSkipButtonBase<*>) {
        rewindButton.listener = rewindClickListener
        if (!showRewindButton) rewindButton.hide() else bindPlayerControlElement(rewindButton)
    }

    /**
     * Bound only when the config has a locked feature; see `applyConfig`.
     */
    override fun bindVolumeControl(promoButton: CustomMessageControlBase<*>) {
        // A new listener is made on each call, holding whatever `featureOverlayCreator` is at this
        // moment, which may be null.
        promoButton.listener = FeatureOverlayClickListenerImpl(featureOverlayCreator)
        if (!showPromoButton) promoButton.hide() else bindPlayerControlElement(promoButton)
    }

    override fun bindLiveIndicatorView(
        view: ImageView,
        barHeight: Int,
        skin: Skin?
    ) {
        bindProgressView(LiveIndicatorButton(view, barHeight, skin))
    }

    override fun bindSubtitleSelectionView(
        containerView: View?,
        linearLayout: LinearLayout,
        popupDuration: Int,
        skin: Skin?
    ) {
        // Wraps the layout in a TrackButtonContainer and hands it to `bindLiveButton`, which binds
        // it with the track listener. It receives subtitle tracks through the ButtonContainerBase
        // check in `onTracksChanged`.
        bindLiveButton(TrackButtonContainer(linearLayout, skin, containerView, popupDuration))
    }

    /**
     * Attaches the replay listener and always binds the control. After that, state changes hide it
     * while playing and show it when paused or ended.
     */
    override fun bindCastButton(replayButton: SkinnedButtonBase<*>) {
        replayButton.listener = replayClickListener
        bindPlayerControlElement(replayButton)
    }

    /**
     * Binds an action button with the play/pause listener. Playback state changes then activate,
     * deactivate or hide it.
     */
    override fun bindCaptionButton(button: ActionButtonBase<*>) {
        button.listener = playPauseClickListener
        bindPlayerControlElement(button)
    }

    /**
     * Wraps the layout in a LinearTracksControl and binds it through `bindChromecastButton`, where
     * it receives bitrate tracks.
     */
    override fun bindQualitySelectionView(
        containerView: View?,
        linearLayout: LinearLayout,
        popupDuration: Int,
        skin: Skin?
    ) {
        bindChromecastButton(
            LinearTracksControl(
                linearLayout,
                skin,
                containerView,
                popupDuration
            )
        )
    }

    /**
     * Shares the `showTimeLabels` flag with the position label, so both labels appear or disappear
     * together.
     */
    override fun bindSettingsButton(durationView: DurationControlBase<*>) {
        durationView.listener = liveIndicatorClickListener
        if (!showTimeLabels) durationView.hide() else bindPlayerControlElement(durationView)
    }

    /**
     * The scrubber built from the time bar goes through `bindSkipButton`, so the progress bar flag
     * decides whether it is bound.
     */
    override fun bindTimeBar(timeBar: AVVTimebar, skin: Skin?) {
        bindSkipButton(TimebarScrubberControl(timeBar, skin))
    }

    /**
     * Wraps the view as a PositionTextControl and binds it through `bindSeekBar`, under the
     * `showTimeLabels` flag.
     */
    override fun bindPositionView(view: TextView, skin: Skin?) {
        bindSeekBar(PositionTextControl(view, skin))
    }

    /**
     * Always binds the control with the play/pause listener. No config flag can hide it.
     */
    override fun bindSpeedControl(playPauseButton: SkinnedButtonControl<*>) {
        playPauseButton.listener = playPauseClickListener
        bindPlayerControlElement(playPauseButton)
    }

    /**
     * Wraps the view as a RewindSkipButton and binds it through `bindTimeLabel`, under the
     * `showRewindButton` flag.
     */
    override fun bindRewindButton(fastForwardButton: ImageView, skin: Skin?) {
        bindTimeLabel(RewindSkipButton(fastForwardButton, skin))
    }

    /**
     * Wraps the view as a FastForwardSkipButton and binds it through `bindJumpButton`, under the
     * `showFastForwardButton` flag.
     */
    override fun bindFastForwardButton(fastForwardButton: ImageView, skin: Skin?) {
        bindJumpButton(FastForwardSkipButton(fastForwardButton, skin))
    }

    /**
     * Always binds the container with the track listener. Track updates decide whether it is
     * visible.
     */
    override fun bindLiveButton(subtitleSelection: ButtonContainerBase<*>) {
        subtitleSelection.listener = trackListener
        bindPlayerControlElement(subtitleSelection)
    }

    /**
     * In presentation-only mode the button is hidden and never bound, so mode changes do not
     * update it.
     */
    override fun bindDvrButton(fullscreenButton: FullscreenControlButtonBase<*>) {
        fullscreenButton.listener = fullscreenButtonClickListener
        if (isPresentationModeOnly) {
            fullscreenButton.hide()
        } else {
            // Sets the starting icon from the mode captured at construction. After that, bound
            // buttons follow `onPlayerModeStateChanged`.
            if (initialMode == PlayerMode.INLINE) fullscreenButton.showEnterIcon() else fullscreenButton.showExitIcon()
            bindPlayerControlElement(fullscreenButton)
        }
    }

    /**
     * The icon resources go to FullscreenToggleButton with open first and close second, and the
     * wrapper is then bound through `bindDvrButton`.
     */
    override fun bindFullscreenButton(
        modeToggleButton: ImageView,
        closeIconRes: Int,
        openIconRes: Int,
        skin: Skin?
    ) {
        bindDvrButton(FullscreenToggleButton(modeToggleButton, openIconRes, closeIconRes, skin))
    }

    /**
     * The application context is given to the cast control rather than the context held here.
     */
    override fun bindMediaRouteButton(mediaRouteButton: MediaRouteButton) {
        val app = context.applicationContext
        bindControl(CastButtonControl(app, mediaRouteButton))
    }

    /**
     * Observers hear about cast availability on every call, true or false, before the control is
     * bound and shown or hidden. An unavailable cast control is never bound.
     */
    override fun bindControl(castButton: ContextViewControl<*>) {
        if (showCastButton) {
            playerControlObservers.forEach { it.onChromeCastButtonAvailable(true) }
            bindPlayerControlElement(castButton)
            castButton.show()
        } else {
            playerControlObservers.forEach { it.onChromeCastButtonAvailable(false) }
            castButton.hide()
        }
    }

    /**
     * Reads `customUserMessages`, so this must come after `applyConfig`. The promo button is then
     * bound or hidden by `bindVolumeControl`.
     */
    override fun bindTitleView(promoButton: TextView) {
        bindVolumeControl(PromoButton(promoButton, customUserMessages))
    }

    /**
     * Same as the other overload, but the auto-hide interval is also passed to the
     * LiveIndicatorButton. Both end in `bindProgressView`.
     */
    override fun bindLiveIndicatorView(
        view: ImageView,
        barHeight: Int,
        autoHideInterval: Int,
        skin: Skin?
    ) {
        bindProgressView(LiveIndicatorButton(view, barHeight, autoHideInterval, skin))
    }

    /**
     * Wraps the layout in a LinearButtonControl and binds it through `bindStopButton`, where it
     * receives audio tracks.
     */
    override fun bindAudioSelectionView(
        containerView: View?,
        linearLayout: LinearLayout,
        popupDuration: Int,
        skin: Skin?
    ) {
        bindStopButton(LinearButtonControl(linearLayout, skin, containerView, popupDuration))
    }

    /**
     * Wraps the view as a PauseButton and binds it through `bindOverlay`.
     */
    override fun bindPauseButton(
        imageView: ImageView,
        skin: Skin?
    ) {
        bindOverlay(PauseButton(imageView, skin))
    }

    /**
     * Playback buttons bound here are enabled while playing, disabled when paused and hidden when
     * ended.
     */
    override fun bindOverlay(pauseButton: PlaybackControlButtonBase<*>) {
        pauseButton.listener = playPauseClickListener
        bindPlayerControlElement(pauseButton)
    }

    /**
     * Wraps the view as a PlayPauseButton and binds it through `bindCaptionButton` as an action
     * button.
     */
    override fun bindPlayButton(playButton: ImageView, skin: Skin?) {
        bindCaptionButton(PlayPauseButton(playButton, skin))
    }

    /**
     * Does nothing when no feature overlay has been set.
     */
    override fun bindFeature(feature: FeatureType) {
        featureOverlayCreator?.showFeatureOverlay(feature)
    }

    /**
     * Leaves the background untouched when the skin or its colors are null.
     */
    override fun bindBackground(backgroundView: View, skin: Skin?) {
        skin?.colors?.let {
            backgroundView.setBackgroundColor(it.background.toAndroidColor())
        }
    }

    /**
     * Copies config values into the flags and limits used by later bind calls and progress
     * updates, and configures the progress tracker. Controls that are already bound are not
     * re-checked against the new flags.
     */
    fun applyConfig(config: AvvConfig) {
        showRewindButton = config.timeSkip.isEnableSeekBehind()
        showFastForwardButton = config.timeSkip.isEnableSeekForward()
        showCastButton = CastButtonAvailability(config).isCastButtonAvailable
        // the skip interval is configured in seconds
        maxRewindMs = config.timeSkip.getSeekButtonSeconds().toLong() * 1000L
        // The same seek setting caps both directions. Converting to Long before multiplying keeps
        // large second counts from overflowing Int arithmetic. For example, 15 becomes 15000 ms.
        maxFastForwardMs = config.timeSkip.getSeekButtonSeconds().toLong() * 1000L
        showProgressBar = config.timeSkip.isEnableProgressbar()
        showTimeLabels = config.timeSkip.isEnableTimeLabels()
        // The promo button shows only if the feature config reports a locked feature.
        showPromoButton = PromoButtonAvailability(config.featureConfig).hasLockedFeature()
        // For example, a VOD stream is movable, a live stream with DVR allowed is movable, and a
        // live stream without DVR is not.
        isScrubberMovable = config.streamMetaData.streamType != StreamType.LIVE || config.dvr.isAllowDvr()
        // The tracker gets the stream type and live start date, which it uses when it computes the
        // progress values passed back to `onValuesChanged`.
        progressPresentation.distributionType = config.streamMetaData.streamType
        progressPresentation.streamStartDate = config.playbackOptions.liveStreamStartDate
        customUserMessages = config.customUserMessages
    }
}
