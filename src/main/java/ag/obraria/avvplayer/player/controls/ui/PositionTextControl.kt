/*
 * TextView control for the position text. setPositionText writes the string as given, and the
 * skin's label color, when present, is applied once in init.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.view.View
import android.widget.TextView

internal class PositionTextControl(textView: TextView, skin: Skin?) : TextDisplayControl<TextView>(textView, skin) {

    init {
        skin?.colors?.let {
            view.setTextColor(it.label.toAndroidColor())
        }
    }

    override fun hide() {
        view.visibility = View.GONE
    }

    override fun show() {
        view.visibility = View.VISIBLE
    }

    override fun setPositionText(positionText: String) {
        view.text = positionText
    }

}
