/*
 * Abstract base for a control that reports to a ModeClickListener and holds an optional skin;
 * subclasses switch between enter and exit icons.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.ModeClickListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class FullscreenControlButtonBase<T : View>(buttonView: T, val skin: Skin?) :
    BaseViewControl<T, ModeClickListener>(buttonView) {

    abstract fun showEnterIcon()
    abstract fun showExitIcon()
}
