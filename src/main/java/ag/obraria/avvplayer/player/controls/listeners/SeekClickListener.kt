package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the clicks of the skip (fast forward / rewind) buttons.
 */
interface SeekClickListener : BaseControlListener {
    fun onClick(v: View)
}
