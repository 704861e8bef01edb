package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the clicks of the fullscreen mode toggle.
 */
interface ModeClickListener : BaseControlListener {
    fun onClick(v: View)
}
