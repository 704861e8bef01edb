package ag.obraria.avvplayer.player.advertisement.ima

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.player.advertisement.DefaultAdOverlayDelegate
import android.view.View
import android.widget.TextView

/**
 * Each view getter runs a fresh findViewById on adOverlay at every access, so it reflects whatever
 * overlay is currently inflated.
 */
internal class ImaOverlay : DefaultAdOverlayDelegate() {
    override val skipView: TextView
        get() = adOverlay.findViewById(R.id.skipText)

    override val closeView: TextView
        get() = adOverlay.findViewById(R.id.skipTimer)

    override val contentView: View
        get() = adOverlay.findViewById(R.id.adContainer)

    override val overlayView: View
        get() = adOverlay.findViewById(R.id.pauseContainer)

    override val learnMoreView: View
        get() = adOverlay.findViewById(R.id.skipContainer)

    override val progressView: View
        get() = adOverlay.findViewById(R.id.playContainer)

    /**
     * Returns the layout resource id for the IMA overlay.
     */
    override val durationSeconds: Int
        get() = R.layout.ima_ad_overlay
}
