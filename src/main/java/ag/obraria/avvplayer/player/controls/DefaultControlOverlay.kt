package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.AppResources.DrawableIds
import ag.obraria.avvplayer.AppResources.LayoutIds
import ag.obraria.avvplayer.AppResources.ViewIds
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.AVVTracks
import ag.obraria.avvplayer.player.ui.view.AVVTimebar
import ag.obraria.avvplayer.util.Logger

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton

/**
 * DefaultControlOverlay
 * ---------------------
 * Provides the default on-screen playback controls for AVVPlayer.
 *
 * This overlay binds UI elements (play/pause, seek bar, cast button,
 * quality/subtitle/audio menus, etc.) to [ControlsBinder] and is also
 * responsible for:
 *  - Showing the settings button only when selectable tracks are available
 *  - Forwarding timebar scrub start/stop to the auto-hide controller
 *
 * Subclasses can override the "find*" methods to alter which views they bind.
 *
 * @see ControlsView          The interface this overlay implements.
 * @see ControlsBinder        Binds the UI widgets to the player.
 * @see ControlsVisibilityController  Manages show/hide logic and timers.
 */
open class DefaultControlOverlay() : BaseControlOverlay() {

    /**
     * Returns the top-level control container view that should receive
     * visibility changes (show/hide) and auto-hide behavior.
     */
    override fun findControlContainer(view: View): ViewGroup? {
        return view.findViewById(ViewIds.controlsContainer)
    }

    /**
     * Each control is bound only when its finder returns a view. A layout that lacks a view simply
     * skips that control, and subclasses can return null to drop one.
     */
    override fun bindControls(
        view: View,
        controlBinding: ControlsBinder,
        skin: Skin
    ) {
        findThumbnailView(view)?.let {
            controlBinding.bindPlayPauseButton(
                it,
                DrawableIds.controlPlay,
                DrawableIds.controlPause,
                skin
            )
        }

        findPlayButton(view)?.let {
            controlBinding.bindFullscreenButton(it, DrawableIds.controlToggleDefault, DrawableIds.controlToggleActive, null)
        }

        findStopButton(view)?.let {
            controlBinding.bindLiveIndicatorView(it, DrawableIds.controlLiveIndicator, skin)
        }


        findPositionView(view)?.let {
            controlBinding.bindTitleView(it)
        }

        findCastButton(view)?.let {
            controlBinding.bindMediaRouteButton(it)
        }

        findTimebarView(view)?.let {
            controlBinding.bindTimeBar(it, skin)
        }
        findTimeView(view)?.let {
            controlBinding.bindDurationView(it, skin)
        }
        findDurationView(view)?.let {
            controlBinding.bindPositionView(it, skin)
        }
        findPrevButton(view)?.let {
            controlBinding.bindFastForwardButton(it, skin)
        }

        findNextButton(view)?.let {
            controlBinding.bindRewindButton(it, skin)
        }

        // The left layout drives audio track selection, the right layout subtitles and the center
        // layout quality. All three share one item layout. The matching *View finder may return
        // null.
        findLeftLayout(view)?.let {
            controlBinding.bindAudioSelectionView(findLeftView(view), it, LayoutIds.trackSelectionItem, skin)
        }

        findRightLayout(view)?.let {
            controlBinding.bindSubtitleSelectionView(
                findRightView(view),
                it,
                LayoutIds.trackSelectionItem,
                skin
            )
        }

        findCenterLayout(view)?.let {
            controlBinding.bindQualitySelectionView(
                findCenterView(view),
                it,
                LayoutIds.trackSelectionItem,
                skin
            )
        }

        // Unlike the bindings above, this has no null checks. The layout must contain the settings
        // button, the close button, the settings panel and the controls panel, or it throws.
        bindSettingsButton(view)

    }

    /**
     * Wires the settings button to open the settings panel and the close button
     * to return to the controls panel.
     */
    open fun bindSettingsButton(view: View) {
        view.findViewById<ImageView>(ViewIds.settingsButton).setOnClickListener{
            // The settings and controls panels are shown one at a time. The visibility check makes
            // repeated taps do nothing once the target panel is already showing.
            if(view.findViewById<ConstraintLayout>(ViewIds.settingsPanel).visibility == View.GONE){
                view.findViewById<ConstraintLayout>(ViewIds.settingsPanel).visibility = View.VISIBLE
                view.findViewById<ConstraintLayout>(ViewIds.controlsPanel).visibility = View.GONE
            }
        }

        view.findViewById<ImageView>(ViewIds.settingsCloseButton).setOnClickListener {
            if(view.findViewById<ConstraintLayout>(ViewIds.settingsPanel).visibility == View.VISIBLE){
                view.findViewById<ConstraintLayout>(ViewIds.settingsPanel).visibility = View.GONE
                view.findViewById<ConstraintLayout>(ViewIds.controlsPanel).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Layout resource used by [DefaultControlOverlay] (overridable by subclasses).
     */
    override val layoutId: Int
        get() = LayoutIds.defaultControlOverlay

    // ─────────────────────────────────────────────────────────────────────
    // Overridable view finders (IDs are looked up from ViewIds)
    // ─────────────────────────────────────────────────────────────────────

    open fun findThumbnailView(view: View) : ImageView? {
        return view.findViewById(ViewIds.playPauseButton)
    }
    open fun findTimeView(view: View) : TextView? {
        return view.findViewById(ViewIds.timeText)
    }
    open fun findCenterView(view: View) : View? {
        return view.findViewById(ViewIds.centerSelectionView)
    }
    open fun findPlayButton(view: View) : ImageView? {
        return view.findViewById(ViewIds.playButton)
    }
    open fun findPrevButton(view: View) : ImageView? {
        return view.findViewById(ViewIds.prevButton)
    }
    open fun findLeftLayout(view: View) : LinearLayout? {
        return view.findViewById(ViewIds.leftSelectionLayout)
    }
    open fun findCenterLayout(view: View) : LinearLayout? {
        return view.findViewById(ViewIds.centerSelectionLayout)
    }
    open fun findLeftView(view: View): View? {
        return view.findViewById(ViewIds.leftSelectionView)
    }

    open fun findStopButton(view: View): ImageView? {
        return view.findViewById(ViewIds.stopButton)
    }
    open fun findCastButton(view: View): MediaRouteButton? {
        return view.findViewById(ViewIds.castButton)
    }

    open fun findDurationView(view: View): TextView? {
        return view.findViewById(ViewIds.durationText)
    }

    open fun findTimebarView(view: View): AVVTimebar? {
        return view.findViewById(ViewIds.timebar)
    }

    open fun findPositionView(view: View): TextView? {
        return view.findViewById(ViewIds.positionText)
    }

    open fun findNextButton(view: View): ImageView? {
        return view.findViewById(ViewIds.nextButton)
    }

    open fun findRightLayout(view: View): LinearLayout? {
        return view.findViewById(ViewIds.rightSelectionLayout)
    }
    open fun findRightView(view: View): View? {
        return view.findViewById(ViewIds.rightSelectionView)
    }

    /**
     * Forwards timebar scrub start to [ControlsVisibilityController]
     * to keep controls visible while seeking.
     */
    override fun onTimeBarScrubStart(position: Long) {
        controlsVisibilityController?.showControls(true)
    }

    /**
     * Restarts the auto-hide timer once scrubbing ends, after the scrub start kept the controls
     * shown.
     */
    override fun onTimeBarScrubStop(position: Long) {
        controlsVisibilityController?.scheduleAutoHide()
    }

    override fun onTracksChanged(tracks: AVVTracks) {
        // The settings button shows if any one of the audio, subtitle or bitrate lists is
        // non-empty, and hides when all three are empty.
        val hasSelectionTracks = (tracks.audioTracks.isNotEmpty() || tracks.subtitleTracks.isNotEmpty() || tracks.bitrateTracks.isNotEmpty())
        // view is null before onCreateControls, and then this does nothing.
        view?.findViewById<ImageView>(ViewIds.settingsButton)?.apply {
            this.visibility = if(hasSelectionTracks) { View.VISIBLE } else { View.GONE }
        }
        tracks.bitrateTracks.forEach{
            Logger.debug("VideoTracks", it.toString())
        }
    }
}
