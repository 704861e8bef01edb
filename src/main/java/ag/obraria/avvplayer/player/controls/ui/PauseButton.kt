/*
 * Tints a pause icon from the skin and attaches or removes its click handler on request; no
 * handler exists until enableClick runs, and hide and show leave the view unchanged.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView

class PauseButton(pauseButton: ImageView, skin: Skin?) :
    PlaybackControlButtonBase<ImageView>(pauseButton, skin) {

    init {
        skin?.colors?.also {
            pauseButton.setColorFilter(it.iconButtonPrimary.toAndroidColor())
        }
    }

    override fun hide() {
    }

    override fun show() {
    }

    override fun disableClick() {
        view.setOnClickListener(null)
    }

    override fun enableClick() {
        view.setOnClickListener { listener?.onPauseClick(view) }
    }
}
