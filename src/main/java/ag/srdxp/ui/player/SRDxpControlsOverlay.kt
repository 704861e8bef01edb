package ag.srdxp.ui.player

import ag.obraria.avvplayer.player.controls.j
import ag.obraria.avvplayer.player.controls.o
import ag.obraria.avvplayer.player.mediasession.f
import ag.obraria.avvplayer.player.modes.g
import ag.obraria.avvplayer.player.tracks.i
import ag.srdxp.ui.databinding.DxpVideoplayerControlsBinding

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SRDxpControlsOverlay(
    private val context: Activity,
    private val click : () -> Unit,
) : ag.obraria.avvplayer.player.controls.a {

    /**
     * Set only in onCreateControls; calling hideCustomControls before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DxpVideoplayerControlsBinding

    /**
     * Stays null until onCreateControls has run.
     */
    var controlsVisibility: j? = null


    override fun onCreateControls( parent: ViewGroup,
                                   controlBinding: o,
                                   mediaControllable: f,
                                   modeControllable: g,
                                   config: ag.obraria.avvplayer.config.b,
                                   ): View {

        // Inflated without attaching: parent only supplies layout params, and whoever receives the
        // returned root attaches it.
        binding = DxpVideoplayerControlsBinding.inflate(LayoutInflater.from(context),
            parent,
            false)
        binding.apply {
            controlBinding.I(playPauseButton, ag.obraria.avvplayer.b.h.d4,
                ag.obraria.avvplayer.b.h.c4,
                config.q())
            controlBinding.v(timeBar, config.q())
            controlBinding.A(duration, config.q())
            controlBinding.d(position, config.q())
            controlBinding.a(fastForwardButton, config.q())
            controlBinding.x(rewindButton, config.q())
            controlBinding.h(liveindicator,
                ag.obraria.avvplayer.b.h.b4,
                ag.obraria.avvplayer.b.h.V3,
                config.q())
            controlBinding.t(qualityTitle,
                qualityGroup,
                ag.obraria.avvplayer.b.m.O,
                config.q())
            // Opening settings hides the control background; the visibility check makes repeat
            // taps do nothing.
            settingsButton.setOnClickListener {
                if (settingContainer.visibility == View.GONE) {
                    settingContainer.visibility = View.VISIBLE
                    controlBackground.visibility = View.GONE
                }
            }
            // Reverses the swap above, so these two handlers never leave the settings container
            // and control background visible together.
            closeSettingsButton.setOnClickListener {
                if (settingContainer.visibility == View.VISIBLE) {
                    settingContainer.visibility = View.GONE
                    controlBackground.visibility = View.VISIBLE
                }
            }
            controlBinding.e(fullscreenButton, ag.obraria.avvplayer.b.h.Z3, ag.obraria.avvplayer.b.h.a4)
            // Picture-in-picture handling is left entirely to the click callback passed in by the
            // owner.
            pipButton.setOnClickListener {
                click()
            }
        }

        controlsVisibility = j(binding.root, binding.controlViewContainer, 400, 3000)

        return binding.root
    }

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

    override fun onDVRStateUpdated(dvrState: ag.obraria.avvplayer.player.controls.progress.a) {

    }

    override fun onTracksChanged(tracks: i) {

    }
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
        mediaControllable: f,
        config: ag.obraria.avvplayer.config.b?,
    ) {
    }
}
