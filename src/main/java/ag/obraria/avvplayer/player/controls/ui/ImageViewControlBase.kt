package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.ControlListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

/**
 * Base for image controls that follow the playback state: the binding calls onStatePaused or
 * onStatePlaying on each change, and clicks go to a ControlListener.
 */
internal abstract class ImageViewControlBase<T : View>(view: T, val skin: Skin?) :
    BaseViewControl<T, ControlListener>(view) {

    abstract fun onStatePaused()

    abstract fun onStatePlaying()
}
