/*
 * Supplies the default Cast mini controller by naming its layout and finding each bound view by a
 * fixed id, with the play/pause button filling the thumbnail slot.
 */
package ag.obraria.avvplayer.player.chromecast.widgets

import ag.obraria.avvplayer.AppResources.LayoutIds
import ag.obraria.avvplayer.AppResources.ViewIds

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

internal class DefaultCastMiniController : AbsCastMiniController() {

    /**
     * Inflated by AbsCastMiniController.onCreateView; if an id below is missing from this layout,
     * findViewById returns null and that binding is skipped.
     */
    override fun getLayoutId(): Int {
        return LayoutIds.castMiniController
    }

    override fun findIconView(rootView: View): ImageView? {
        return rootView.findViewById(ViewIds.castIcon)
    }

    override fun findThumbnailView(rootView: View): ImageView? {
        return rootView.findViewById(ViewIds.playPauseButton)
    }

    override fun findProgressBar(rootView: View): ProgressBar? {
        return rootView.findViewById(ViewIds.progressBar)
    }

    override fun findTitleView(rootView: View): TextView? {
        return rootView.findViewById(ViewIds.titleText)
    }

    override fun findSubtitleView(rootView: View): TextView? {
        return rootView.findViewById(ViewIds.subtitleText)
    }

    /**
     * Left empty, so the play, pause and stop icons keep the DrawableSet defaults.
     */
    override fun bindDrawableSet(drawableSet: AbsCastMiniController.DrawableSet) {
        // keeps the default drawables
    }
}
