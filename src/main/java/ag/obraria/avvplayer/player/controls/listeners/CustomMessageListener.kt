package ag.obraria.avvplayer.player.controls.listeners

import android.view.View

/**
 * Receives the clicks of the custom message (promo) button.
 */
interface CustomMessageListener : BaseControlListener {
    fun onClick(v: View)
}
