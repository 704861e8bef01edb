package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.controls.progress.DvrState
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.modes.ModeController
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.AVVTracks

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Abstract base implementation of [ControlsView] that handles inflating the
 * control UI, binding it to player managers, and managing visibility/auto-hide.
 *
 * Subclasses define a layout resource (see [layoutId]), the control container
 * (see [findControlContainer]) and wire the views in [bindControls].
 *
 * @see ControlsVisibilityController  Handles auto-hide of the controls.
 * @see ControlsBinder                Connects controls to the player.
 * @see PlaybackController            High-level player commands (play/pause/seek).
 * @see ModeController                Playback mode control (e.g., DVR).
 */

abstract class BaseControlOverlay : ControlsView {
    /**
     * Stays null when findControlContainer returns null, so every use goes through a safe call and
     * auto-hide is skipped.
     */
    var controlsVisibilityController: ControlsVisibilityController? = null

    var view: View? = null

    /**
     * The empty overrides below let subclasses handle only the callbacks they need.
     */
    override fun onDVRState(available: Boolean) {
    }

    override fun onPlayClicked() {

    }

    override fun onPauseClicked() {
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
        mediaControllable: PlaybackController,
        config: AvvConfig?
    ) {
    }
    override fun onChromeCastButtonAvailable(available: Boolean) {

    }
    override fun onTimeBarUpdated(position: Long, duration: Long) {
    }
    override fun onControlVisibilityChanged(visible: Boolean) {
    }
    override fun onDVRStateUpdated(state: DvrState) {
    }

    override fun onCreateControls(
        parent: ViewGroup,
        controlBinding: ControlsBinder,
        mediaControllable: PlaybackController,
        modeControllable: ModeController,
        config: AvvConfig
    ): View {
        // attachToRoot is false, so the caller adds the returned view to parent itself.
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false).also {
            // Stored before binding so later callbacks, such as onTracksChanged in subclasses, can
            // look up views in it.
            view = it
            if (it == null) {
                throw RuntimeException("DefaultControlOverlay view is null")
            }
            val container = findControlContainer(it)
            container?.let { controlContainer ->
                controlsVisibilityController = ControlsVisibilityController(
                    it as ViewGroup,
                    controlContainer,
                    500L,
                    config.timeSkip.getControlBarHideDelayMs()
                )
                // Show and hide changes from the auto-hide controller are forwarded to the binder.
                controlsVisibilityController?.visibilityChangeListener =
                    VisibilityListener(controlBinding)
            }


            // Runs after the visibility controller exists, so bound controls can already reach it.
            bindControls(it, controlBinding, config.skin)
        }
    }

    /**
     * Returns the container whose visibility is managed by the auto-hide
     * controller, or null to skip auto-hide.
     */
    abstract fun findControlContainer(view: View) : ViewGroup?

    class VisibilityListener(private val controlBinding: ControlsBinder) : ControlsVisibilityController.VisibilityChangeListener {
        override fun onVisibilityChanged(isVisible: Boolean) {
            controlBinding.setControlsVisible(isVisible)
        }

    }

    abstract fun bindControls(view: View, controlBinding: ControlsBinder, skin: Skin)

    /**
     * Keeps the controls shown while the user scrubs. Scrub stop then schedules auto-hide again.
     */
    override fun onTimeBarScrubStart(position: Long) {
        controlsVisibilityController?.showControls(true)
    }

    override fun onTimeBarScrubStop(position: Long) {
        controlsVisibilityController?.scheduleAutoHide()

    }

    abstract val layoutId: Int

    override fun onTracksChanged(tracks: AVVTracks) {

    }
}
