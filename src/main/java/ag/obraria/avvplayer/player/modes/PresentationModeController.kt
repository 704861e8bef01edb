/*
 * Moves the player view between an inline ViewGroup and a FullscreenDialog and keeps the current
 * mode in step with the PlayerStateStore. changeMode stores the new mode, then setPlayerView
 * detaches the view and adds it to the container or to the dialog's content view. Key presses in
 * the dialog are passed to the PlayerBase through AvvKeyEventForwarder. Closing the dialog either
 * releases the SessionManager or brings the view back inline, depending on how the controller
 * started.
 */
package ag.obraria.avvplayer.player.modes

import ag.obraria.avvplayer.player.PlayerBase
import ag.obraria.avvplayer.player.mediasession.SessionManager
import ag.obraria.avvplayer.player.states.PlayerStateStore
import ag.obraria.avvplayer.player.ui.FullscreenDialog
import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

/**
 * Controller that handles presentation mode switches for PresentationMode
 */
internal class PresentationModeController(
    context: Context,
    private val initialMode: PlayerMode,
    private val playerContainer: ViewGroup?,
    private val playerView: View,
    private val stateObservable: PlayerStateStore,
    private val mediaSession: SessionManager,
    avvPlayer: PlayerBase
) : ReleasableModeController {

    /**
     * Default static key forwarder for provided AvvPlayer
     */
    class AvvKeyEventForwarder(private val avvPlayer: PlayerBase) : FullscreenDialog.KeyDownListener {
        /**
         * Passes every key press from the fullscreen dialog straight to the player's
         * handleKeyDown.
         */
        override fun onKeyDown(keyCode: Int, event: KeyEvent) {
            avvPlayer.handleKeyDown(keyCode, event)
        }
    }

    private var currentPlayerMode: PlayerMode = initialMode
    private val presentationModeOnly = playerContainer == null
    /**
     * Built once at construction and reused for every switch to PRESENTATION; release dismisses
     * it.
     */
    private val fullscreenDialog = FullscreenDialog(context, AvvKeyEventForwarder(avvPlayer))

    override fun getLayout(): PlayerMode = currentPlayerMode

    init {
        fullscreenDialog.setOnDismissListener {
            // A controller that started in PRESENTATION with no container has no inline place to
            // return to, so closing the dialog ends the session. In every other case show()
            // switches back to INLINE.
            if(initialMode == PlayerMode.PRESENTATION && presentationModeOnly) {
                // if presentation mode only on start, release mediasession only
                mediaSession.release()
            } else {
                // initial start not presentation mode only re-construct player view
                show()
            }
        }
    }

    private fun changeMode(mode: PlayerMode) {
        if (currentPlayerMode == mode) return

        setCurrentPlayerMode(mode)
        setPlayerView(mode)
    }

    private fun setCurrentPlayerMode(currentPlayerMode: PlayerMode) {
        this.currentPlayerMode = currentPlayerMode
        this.stateObservable.updateState(currentPlayerMode)
    }

    private fun setPlayerView(mode: PlayerMode) {
        // remove from old parent in any case
        (playerView.parent as? ViewGroup)?.removeView(playerView)

        when(mode) {
            PlayerMode.INLINE -> {
                playerContainer?.addView(playerView)
                fullscreenDialog.hide()
                fullscreenDialog.showSystemUI()
            }
            PlayerMode.PRESENTATION -> {
                // The dialog is shown before the view is added to its content view.
                fullscreenDialog.show()
                fullscreenDialog.contentView.addView(playerView)
            }
            else -> Unit
        }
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
        // Re-attaches the view for the mode already held, with no mode change or state update.
        setPlayerView(currentPlayerMode)
    }

    override fun refresh() {
        if(initialMode == PlayerMode.PRESENTATION) {
            // if only presentation mode don't switch view on refresh
            return
        }
        val newMode = if(currentPlayerMode != PlayerMode.INLINE) {
            PlayerMode.INLINE
        } else {
            PlayerMode.PRESENTATION
        }
        changeMode(newMode)
    }

    override fun onConfigurationChanged(config: Configuration) {
        // Lets the dialog re-apply its aspect ratio after any configuration change.
        fullscreenDialog.applyAspectRatio()
    }

    override fun release() {
        fullscreenDialog.dismiss()
    }
}
