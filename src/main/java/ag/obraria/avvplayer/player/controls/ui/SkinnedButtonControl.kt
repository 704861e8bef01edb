/*
 * Abstract base for view controls that keep an optional Skin and leave attach and detach to each
 * subclass.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.ControlListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class SkinnedButtonControl<T : View>(
    buttonView: T,
    val skin: Skin?,
) : BaseViewControl<T, ControlListener>(buttonView) {

    abstract fun attach()
    abstract fun detach()
}
