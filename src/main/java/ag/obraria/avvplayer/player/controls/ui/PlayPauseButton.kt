package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.widget.ImageView

class PlayPauseButton(
    playButton: ImageView,
    skin: Skin?,
) : ActionButtonBase<ImageView>(playButton, skin) {

    init {
        skin?.let {
            view.setColorFilter(it.colors.iconButtonPrimary.color)
        }
    }

    /**
     * This button's visibility is never changed by hide or show.
     */
    override fun hide() {}

    override fun show() {}

    override fun onStatePaused() {
        view.setOnClickListener { listener?.onPlayButtonClicked(view) }
    }

    /**
     * Removes the handler; clicks reach the listener again only after onStatePaused sets it.
     */
    override fun activate() {
        view.setOnClickListener(null)
    }
}
