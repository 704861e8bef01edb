/*
 * Wraps an image view as a fast-forward control: it tints the icon from the skin's primary icon
 * colour when colours exist, forwards clicks with the image view, and shows or hides by toggling
 * visibility.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView
import androidx.core.view.isVisible

class FastForwardSkipButton(timeSkipButton: ImageView, skin: Skin?) :
    ViewButtonControl<ImageView>(timeSkipButton, skin) {

    init {
        skin?.colors?.also {
            timeSkipButton.setColorFilter(it.iconButtonPrimary.toAndroidColor())
        }
        // The listener is read on each click, so one assigned after construction still receives
        // clicks.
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
