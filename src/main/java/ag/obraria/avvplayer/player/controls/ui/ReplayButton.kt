/*
 * Tints a replay icon from the skin when colours exist and reports clicks to a StopClickListener;
 * hiding makes the view gone rather than invisible.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView
import androidx.core.view.isVisible

class ReplayButton(
    replayButton: ImageView,
    skin: Skin?
) : SkinnedButtonBase<ImageView>(replayButton, skin) {

    init {
        skin?.colors?.also {
            replayButton.setColorFilter(it.iconButtonPrimary.toAndroidColor())
        }
        view.setOnClickListener {
            listener?.onClick(view)
        }
    }

    override fun hide() {
        view.isVisible = false
    }

    override fun show() {
        view.isVisible = true
    }
}
