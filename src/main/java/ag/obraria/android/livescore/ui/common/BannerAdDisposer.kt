package ag.obraria.android.livescore.ui.common

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import com.callara.displaysdk.ad.banner.SBBannerView

/**
 * A class that handles disposal of the banner ad
 */
internal class BannerAdDisposer(private val adView: SBBannerView) : DisposableEffectResult {
    /**
     * Later ad callbacks no longer write banner state, and the view is hidden.
     */
    override fun dispose() {
        adView.setBannerListener(null)
        adView.visibility = View.GONE
    }
}
