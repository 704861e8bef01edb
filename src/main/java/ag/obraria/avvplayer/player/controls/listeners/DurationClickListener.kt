package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the clicks of the duration / live indicator controls.
 */
interface DurationClickListener : BaseControlListener {
    fun onClick(v: View)
}
