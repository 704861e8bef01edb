/*
 * Abstract base for a view control that reports to a ControlListener and holds an optional skin;
 * subclasses define activate and deactivate.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.ControlListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class ActionButtonBase<T : View>(buttonView: T, val skin: Skin?) :
    BaseViewControl<T, ControlListener>(buttonView) {

    abstract fun activate()
    abstract fun deactivate()
}
