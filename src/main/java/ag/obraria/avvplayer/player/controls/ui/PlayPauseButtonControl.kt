/*
 * Image button with two states. attach shows the play drawable and sends clicks to onPlayClick,
 * while detach shows the pause drawable and sends clicks to onPauseClick. hide and show do
 * nothing, so visibility is left as it is.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView

class PlayPauseButtonControl(playPauseButton: ImageView,
                                      val playDrawable: Int,
                                      val pauseDrawable: Int,
                                      skin: Skin?
)
    : SkinnedButtonControl<ImageView>(playPauseButton, skin) {
        init{
            // With a skin, colors must be non-null or the !! throws at construction. The primary
            // icon color tints the image.
            if (skin != null) {
                playPauseButton.setColorFilter(
                    skin.colors!!.iconButtonPrimary.toAndroidColor()
                )
            }
        }

    override fun hide() { //nop
    }

    override fun show() { //nop
    }

    override fun attach() {
        view.setOnClickListener {
            listener?.onPlayClick(view)
        }
        view.setImageResource(playDrawable)
    }

    override fun detach() {
        view.setOnClickListener {
            listener?.onPauseClick(view)
        }
        view.setImageResource(pauseDrawable)
    }

}
