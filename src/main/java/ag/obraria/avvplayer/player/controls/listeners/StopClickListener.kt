package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the clicks of the replay / stop buttons.
 */
interface StopClickListener : BaseControlListener {
    fun onClick(v: View)
}
