/*
 * Abstract base for a button that reports to a DurationClickListener and switches between live and
 * DVR indicators; allowUpdates starts true.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.DurationClickListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class UpdatableButtonBase<T : View>(buttonView: T, val skin: Skin?) :
    BaseViewControl<T, DurationClickListener>(buttonView) {

    abstract fun showLiveIndicator()
    abstract fun showDvrIndicator()

    var allowUpdates: Boolean = true
}
