package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the play and pause clicks of the play/pause controls.
 */
interface ControlListener : ControlListener2 {
    fun onPlayClick(v: View)

    fun onPauseClick(v: View)
}
