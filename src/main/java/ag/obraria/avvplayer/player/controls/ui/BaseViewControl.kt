/*
 * Base for controls that wrap one Android view: subclasses implement hide and show, the listener
 * may be null, and click calls performClick.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.BaseControlListener
import android.view.View

abstract class BaseViewControl<T : View, L: BaseControlListener>(val view: T) {
    var listener: L? = null

    abstract fun hide()

    abstract fun show()

    fun click() {
        view.performClick()
    }
}
