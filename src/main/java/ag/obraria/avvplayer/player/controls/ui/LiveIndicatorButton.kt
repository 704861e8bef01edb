/*
 * Shows a live or DVR state on an image view, either by swapping two drawables or, with a single
 * drawable, by changing the icon's tint. The constructor chosen fixes the mode through
 * separateDrawables, and both indicator methods branch on it.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.skin.SkinColor
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible

class LiveIndicatorButton : UpdatableButtonBase<ImageView> {

    /**
     * Single-drawable mode, in which live and DVR differ only by colour filter.
     */
    constructor(liveIndicatorButton: ImageView, defaultDrawable: Int, skin: Skin?) : super(
        liveIndicatorButton,
        skin
    ) {
        separateDrawables = false
        this.defaultDrawable = defaultDrawable
        liveIndicatorButton.setImageResource(defaultDrawable)
    }

    /**
     * Two-drawable mode; the image starts on the live drawable.
     */
    constructor(
        liveIndicatorButton: ImageView,
        liveDrawable: Int,
        dvrDrawable: Int,
        skin: Skin?
    ) : super(
        liveIndicatorButton,
        skin
    ) {
        separateDrawables = true
        this.dvrDrawable = dvrDrawable
        this.liveDrawable = liveDrawable
        liveIndicatorButton.setImageResource(liveDrawable)
    }

    private var separateDrawables = false
    private var defaultDrawable = 0
    private var liveDrawable = 0
    private var dvrDrawable = 0

    /**
     * Property initializers and this block run before either constructor body, so the drawable
     * fields here still hold their defaults; each constructor body then assigns them and sets the
     * image itself.
     */
    init {
        view.setOnClickListener {
            listener?.onClick(view)
        }

        skin?.colors?.also {
            view.setColorFilter(it.iconButtonPrimary.toAndroidColor())
        }

        if (!separateDrawables) {
            view.setImageResource(defaultDrawable)
        } else {
            view.setImageResource(liveDrawable)
        }
    }

    /**
     * The guards skip the write when the view is already in the wanted state.
     */
    override fun hide() {
        if (!view.isGone) {
            view.isGone = true
        }
    }

    override fun show() {
        if (!view.isVisible) {
            view.isVisible = true
        }
    }

    override fun showDvrIndicator() {
        if (separateDrawables) {
            view.setImageResource(dvrDrawable)
        } else {
            // With a single drawable, DVR mode is shown by greying out the icon
            view.setColorFilter(SkinColor.getGrey().toAndroidColor())
        }
    }

    /**
     * With a single drawable the tint goes to the skin's label colour, not the primary icon colour
     * set at creation; with no skin colours the grey DVR filter stays.
     */
    override fun showLiveIndicator() {
        if (separateDrawables) {
            view.setImageResource(liveDrawable)
        } else {
            skin?.colors?.also {
                view.setColorFilter(it.label.toAndroidColor())
            }
        }
    }
}
