/*
 * Supplies a custom controls view for the player. It inflates a view-binding layout and hands each
 * control widget to the player's ControlsBinder, which ties it to playback. A settings panel is
 * toggled locally by swapping visibility between the settings container and the control
 * background. The picture-in-picture button forwards to the click callback given in the
 * constructor. After inflation a ControlsVisibilityController is created over the root and control
 * container and exposed for callers, while every other ControlsView callback has an empty body.
 */
package ag.srdxp.ui.player

import ag.obraria.avvplayer.R as AvvR
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.controls.ControlsBinder
import ag.obraria.avvplayer.player.controls.ControlsView
import ag.obraria.avvplayer.player.controls.ControlsVisibilityController
import ag.obraria.avvplayer.player.controls.progress.DvrState
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.modes.ModeController
import ag.obraria.avvplayer.player.tracks.AVVTracks
import ag.srdxp.ui.databinding.DxpVideoplayerControlsBinding

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SRDxpControlsOverlay(
    private val context: Activity,
    private val click : () -> Unit,
) : ControlsView {

    /**
     * Assigned only in onCreateControls, so calling hideCustomControls before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DxpVideoplayerControlsBinding

    /**
     * Null until onCreateControls runs, and replaced by a new controller on each later call.
     */
    var controlsVisibility: ControlsVisibilityController? = null


    override fun onCreateControls( parent: ViewGroup,
                                   controlBinding: ControlsBinder,
                                   mediaControllable: PlaybackController,
                                   modeControllable: ModeController,
                                   config: AvvConfig,
                                   ): View {

        // Inflated with parent for layout parameters but not attached to it, since the root is
        // returned to the caller.
        binding = DxpVideoplayerControlsBinding.inflate(LayoutInflater.from(context),
            parent,
            false)
        binding.apply {
            // The play and pause drawables come from the player library's resources, not this
            // module's.
            controlBinding.bindPlayPauseButton(playPauseButton, AvvR.drawable.avv_control_play,
                AvvR.drawable.avv_control_pause,
                config.skin)
            controlBinding.bindTimeBar(timeBar, config.skin)
            controlBinding.bindDurationView(duration, config.skin)
            controlBinding.bindPositionView(position, config.skin)
            controlBinding.bindFastForwardButton(fastForwardButton, config.skin)
            controlBinding.bindRewindButton(rewindButton, config.skin)
            // Two indicator drawables are supplied, one for live and one for DVR playback, and the
            // binder chooses between them.
            controlBinding.bindLiveIndicatorView(liveindicator,
                AvvR.drawable.avv_control_live_indicator,
                AvvR.drawable.avv_control_dvr_indicator,
                config.skin)
            controlBinding.bindQualitySelectionView(qualityTitle,
                qualityGroup,
                AvvR.layout.avv_track_selection_item,
                config.skin)
            // Together with the close listener, this keeps settingContainer and controlBackground
            // mutually exclusive. Each listener acts only when the panel is in the opposite state,
            // so repeated taps change nothing.
            settingsButton.setOnClickListener {
                if (settingContainer.visibility == View.GONE) {
                    settingContainer.visibility = View.VISIBLE
                    controlBackground.visibility = View.GONE
                }
            }
            closeSettingsButton.setOnClickListener {
                if (settingContainer.visibility == View.VISIBLE) {
                    settingContainer.visibility = View.GONE
                    controlBackground.visibility = View.VISIBLE
                }
            }
            // Unlike the other bindings, no skin is passed here.
            controlBinding.bindFullscreenButton(fullscreenButton, AvvR.drawable.avv_control_toggle_default, AvvR.drawable.avv_control_toggle_active, null)
            pipButton.setOnClickListener {
                click()
            }
        }

        // Built after the bindings so it wraps the inflated views; 400 and 3000 are passed as
        // given to the controller.
        controlsVisibility = ControlsVisibilityController(binding.root, binding.controlViewContainer, 400, 3000)

        return binding.root
    }

    /**
     * Only sets the container to GONE; nothing in this class sets it back to VISIBLE.
     */
    fun hideCustomControls(){
        binding.controlViewContainer.visibility = View.GONE
    }

    override fun onChromeCastButtonAvailable(availabilty: Boolean) {
    }

    override fun onControlVisibilityChanged(isVisible: Boolean) {
    }

    override fun onPlayClicked() {
    }

    override fun onPauseClicked() {
    }

    override fun onTimeBarScrubStart(position: Long) {
    }

    override fun onTimeBarScrubStop(position: Long) {
    }

    override fun onTimeBarUpdated(position: Long, duration: Long) {
    }

    override fun onDVRState(isLive: Boolean) {
    }

    override fun onDVRStateUpdated(dvrState: DvrState) {

    }

    override fun onTracksChanged(tracks: AVVTracks) {

    }
    /**
     * Key events reach the overlay but are ignored here.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
        mediaControllable: PlaybackController,
        config: AvvConfig?,
    ) {
    }
}
