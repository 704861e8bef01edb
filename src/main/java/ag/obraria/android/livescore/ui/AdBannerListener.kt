package ag.obraria.android.livescore.ui

import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider
import ag.obraria.android.livescore.tracking.TrackingEvent
import ag.obraria.android.livescore.tracking.TrackingKey
import com.callara.displaysdk.ad.banner.SBBannerView
import com.callara.displaysdk.model.SASAdInfo

/**
 * Banner listener of the app's banners: a loaded ad reports its aspect ratio (width / height),
 * a failed one is logged as [TrackingEvent.AdsFailedToLoad] with the error under [TrackingKey.ADFailed].
 */
fun createAdBannerListener(
    onAdReceived: (Double?) -> Unit,
    onAdFailed: () -> Unit,
    trackingProvider: FirebaseTrackingProvider
): SBBannerView.BannerListener = object : SBBannerView.BannerListener {
    override fun onBannerAdLoaded(bannerView: SBBannerView, adInfo: SASAdInfo) {
        onAdReceived(adInfo.getAspectRatioValue())
    }

    override fun onBannerAdFailedToLoad(bannerView: SBBannerView, exception: Exception) {
        trackingProvider.logEvent(
            TrackingEvent.AdsFailedToLoad,
            mapOf(TrackingKey.ADFailed to exception.message.orEmpty())
        )
        onAdFailed()
    }

    override fun onBannerAdClicked(bannerView: SBBannerView) = Unit
}
