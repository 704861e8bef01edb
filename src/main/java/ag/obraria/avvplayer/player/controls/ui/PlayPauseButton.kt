package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView

class PlayPauseButton(
    playButton: ImageView,
    skin: Skin?,
) : ActionButtonBase<ImageView>(playButton, skin) {

    init {
        skin?.let {
            view.setColorFilter(it.colors.iconButtonPrimary.toAndroidColor())
        }
    }

    /**
     * This button's visibility is never changed by hide or show.
     */
    override fun hide() {}

    override fun show() {}

    override fun deactivate() {
        view.setOnClickListener { listener?.onPlayClick(view) }
    }

    /**
     * Removes the handler; clicks reach the listener again only after deactivate sets it.
     */
    override fun activate() {
        view.setOnClickListener(null)
    }
}
