/*
 * Maps the roles that the default ad overlay delegate asks for (skip text, skip countdown, ad
 * content, pause, skip button, play) to views in the IMA overlay layout. Each getter searches
 * adOverlay by id on every call instead of caching the view.
 */
package ag.obraria.avvplayer.player.advertisement.ima

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.player.advertisement.DefaultAdOverlayDelegate
import android.view.View
import android.widget.TextView

internal class ImaOverlay : DefaultAdOverlayDelegate() {
    override fun getSkipView(): TextView = adOverlay.findViewById(R.id.skipText)

    override fun getSkipCountdownView(): TextView = adOverlay.findViewById(R.id.skipTimer)

    override fun getContentView(): View = adOverlay.findViewById(R.id.adContainer)

    override fun getPauseView(): View = adOverlay.findViewById(R.id.pauseContainer)

    override fun getSkipButtonView(): View = adOverlay.findViewById(R.id.skipContainer)

    override fun getPlayView(): View = adOverlay.findViewById(R.id.playContainer)

    override fun getLayoutId(): Int = R.layout.ima_ad_overlay
}
