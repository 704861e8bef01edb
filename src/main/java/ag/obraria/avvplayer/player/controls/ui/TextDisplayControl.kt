/*
 * Base for text controls that receive a position string through setPositionText, with an optional
 * skin and an allowUpdates flag that starts true.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.BaseControlListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

/**
 * Base class for position text widgets
 */
abstract class TextDisplayControl<T: View>(view: T, val skin: Skin?) : BaseViewControl<T, BaseControlListener>(view){

    abstract fun setPositionText(positionText : String)

    var allowUpdates = true

}
