/*
 * Drives an image view that toggles fullscreen: it tints the icon from the skin when colours
 * exist, sends clicks to the listener, and swaps between the enter and exit drawables on request.
 * No icon is set at construction, so the view keeps its layout image until showEnterIcon or
 * showExitIcon runs.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView
import androidx.core.view.isVisible

class FullscreenToggleButton(
    modeToggleButton: ImageView,
    val exitFullscreenDrawableRes: Int,
    val enterFullscreenDrawableRes: Int,
    skin: Skin?
) : FullscreenControlButtonBase<ImageView>(modeToggleButton, skin) {

    init {
        skin?.colors?.also {
            modeToggleButton.setColorFilter(it.iconButtonPrimary.toAndroidColor())
        }
        modeToggleButton.setOnClickListener { listener?.onClick(view) }
    }

    /**
     * Setting isVisible to false makes the view gone, so it takes no layout space.
     */
    override fun hide() {
        view.isVisible = false
    }

    override fun show() {
        view.isVisible = true
    }

    override fun showEnterIcon() {
        view.setImageResource(enterFullscreenDrawableRes)
    }

    override fun showExitIcon() {
        view.setImageResource(exitFullscreenDrawableRes)
    }
}
