package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the play and pause clicks of the play/pause controls.
 */
interface ControlListener : BaseControlListener {
    fun onPlayClick(v: View)

    fun onPauseClick(v: View)
}
