/*
 * Tints a rewind icon from the skin when colours exist and forwards clicks, with the image view,
 * to a SeekClickListener; hide and show toggle visibility, with hide making the view gone.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView
import androidx.core.view.isVisible

class RewindSkipButton(timeSkipButton: ImageView, skin: Skin?) :
    TimeSkipButtonBase<ImageView>(timeSkipButton, skin) {

    init {
        skin?.colors?.also {
            timeSkipButton.setColorFilter(it.iconButtonPrimary.toAndroidColor())
        }
        timeSkipButton.setOnClickListener {
            listener?.onClick(timeSkipButton)
        }
    }

    override fun hide() {
        view.isVisible = false
    }

    override fun show() {
        view.isVisible = true
    }
}
