package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the clicks of the skip (fast forward / rewind) buttons.
 */
interface SeekClickListener : ControlListener2 {
    fun onClick(v: View)
}
