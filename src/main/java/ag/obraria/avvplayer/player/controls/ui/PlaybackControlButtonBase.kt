/*
 * Abstract base for a control that reports to a ControlListener and holds an optional skin;
 * subclasses attach and detach click handling.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.ControlListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class PlaybackControlButtonBase<T : View>(buttonView: T, val skin: Skin?) :
    BaseViewControl<T, ControlListener>(buttonView) {

    abstract fun enableClick()
    abstract fun disableClick()
}
