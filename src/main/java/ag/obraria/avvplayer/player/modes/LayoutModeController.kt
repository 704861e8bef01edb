/*
 * Keeps the player's current layout mode, which switches between INLINE and PRESENTATION, and
 * leaves the moving of the player view to the ModeViewListener. Each switch goes through
 * changeMode, which records the new mode, publishes it to the PlayerStateStore and then asks the
 * listener to attach the view for that mode. The show, hide and refresh methods only choose which
 * mode to request.
 */
package ag.obraria.avvplayer.player.modes

import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.states.PlayerStateStore
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

/**
 * Controller that provides layout changes for AvvPlayer
 */
internal class LayoutModeController(
    private val initialMode: PlayerMode,
    private val playerContainer: ViewGroup?,
    private val playerView: View,
    private val stateObservable: PlayerStateStore,
    private val mediaSession: PlaybackController,
    private val layoutChangesDelegate: ModeViewListener
) : ReleasableModeController {

    private var currentPlayerMode: PlayerMode = initialMode
    /**
     * True when no inline container was given; isShowing reports this flag rather than the current
     * mode.
     */
    private val presentationModeOnly = playerContainer == null

    override fun getLayout(): PlayerMode = currentPlayerMode

    private fun changeMode(mode: PlayerMode) {
        // Requesting the mode already held does nothing, so the store and the listener never see a
        // duplicate update.
        if (currentPlayerMode == mode) return

        // update current mode in state store
        setCurrentPlayerMode(mode)

        // Runs after the field is updated, so the listener is handed the new mode.
        layoutChangesDelegate.attachView(
            currentPlayerMode,
            playerContainer,
            playerView
        )
    }

    private fun setCurrentPlayerMode(currentPlayerMode: PlayerMode) {
        this.currentPlayerMode = currentPlayerMode
        this.stateObservable.updateState(currentPlayerMode)
    }

    override fun show() {
        if(currentPlayerMode == PlayerMode.PRESENTATION) {
            changeMode(PlayerMode.INLINE)
        }
    }

    override fun hide() {
        if (currentPlayerMode == PlayerMode.INLINE) {
            changeMode(PlayerMode.PRESENTATION)
        }
    }

    override fun isShowing(): Boolean {
        // presentationMode is always shown
        return presentationModeOnly
    }

    override fun reset() {
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        // Puts the view back in the container without changing the mode; with a null container the
        // view is only detached.
        playerContainer?.addView(playerView)
    }

    override fun refresh() {
        if(initialMode == PlayerMode.PRESENTATION) {
            // if only presentation mode don't switch view on refresh
            return
        }
        // Toggles: INLINE becomes PRESENTATION, and any other mode becomes INLINE.
        val newMode: PlayerMode = if(currentPlayerMode != PlayerMode.INLINE) {
            PlayerMode.INLINE
        } else {
            PlayerMode.PRESENTATION
        }
        changeMode(newMode)
    }

    override fun onConfigurationChanged(config: Configuration) {
        // no-op
    }

    override fun release() {
        // no op
    }
}
