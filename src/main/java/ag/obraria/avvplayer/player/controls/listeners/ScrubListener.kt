package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the start, progress and end of a scrub on the time bar.
 */
interface ScrubListener : BaseControlListener {
    fun onScrubStart(v: View, position: Long)

    fun onScrubProgress(v: View, position: Long)

    fun onScrubStop(v: View, position: Long, cancelled: Boolean)
}
