package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.PlayListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class PlaybackControlButtonBase<T : View>(buttonView: T, val skin: Skin?) :
    BaseViewControl<T, PlayListener>(buttonView) {

    /**
     * Clicks are toggled apart from visibility, so a shown button may ignore taps.
     */
    abstract fun enableClick()
    abstract fun disableClick()
}
