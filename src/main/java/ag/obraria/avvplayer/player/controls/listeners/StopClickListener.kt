package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the clicks of the replay / stop buttons.
 */
interface StopClickListener : ControlListener2 {
    fun onClick(v: View)
}
