/*
 * Handles play and pause clicks by notifying every registered observer first, then sending the
 * matching command to the playback controller.
 */
package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.controls.PlaybackControlListener
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import android.view.View

/**
 * The default play/pause click listener implementation.
 */
class PlayPauseClickListenerImpl(
    val mediaControllable: PlaybackController,
    val playerControlObservers: Collection<PlaybackControlListener>
) : ControlListener {

    override fun onPauseClick(v: View) {
        // Observers are called before pause() is issued, so they run while the previous playback
        // state still holds.
        for (observer in playerControlObservers) {
            observer.onPauseClicked()
        }

        mediaControllable.pause()
    }

    override fun onPlayClick(v: View) {
        for (observer in playerControlObservers) {
            observer.onPlayClicked()
        }

        mediaControllable.play()
    }
}
