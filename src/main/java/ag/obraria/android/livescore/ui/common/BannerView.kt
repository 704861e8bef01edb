/*
 * Shows a banner ad in Compose only after the ad has loaded. One banner view is remembered per ad
 * config. Its listener writes a BannerState holding visibility and a height worked out from the ad
 * width, and the load starts right away. That state survives recreation through a two-value saver.
 * Once it says to show the ad, the view is embedded at that height and a disposer tears it down
 * when it leaves composition.
 */
package ag.obraria.android.livescore.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.callara.displaysdk.ad.banner.SBBannerView
import com.callara.displaysdk.model.AdPlacement
import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider
import ag.obraria.android.livescore.ui.createAdBannerListener

/**
 * Custom saver for BannerState
 */
val BannerStateSaver: Saver<BannerState, List<Any>> = Saver(
    save = { state ->
        saveBannerState(this, state)
    },
    restore = { values ->
        restoreBannerState(values)
    }
)

/**
 * Creates an initial banner state
 */
private fun createBannerState(): MutableState<BannerState> {
    return mutableStateOf(BannerState())
}

/**
 * Saves banner state to list
 */
private fun saveBannerState(scope: androidx.compose.runtime.saveable.SaverScope, state: BannerState): List<Any> {
    // Order matters: restoreBannerState reads showAd at index 0 and height at index 1.
    return listOf(state.showAd, state.height)
}

/**
 * Restores banner state from list
 */
private fun restoreBannerState(values: List<Any>): BannerState {
    return BannerState(
        showAd = values[0] as Boolean,
        height = values[1] as Float
    )
}

/**
 * Calculates banner height by dividing the screen width by the given value,
 * or by 6 when the value is missing or zero
 */
fun calculateBannerHeight(adWidth: Double?, screenWidthDp: Int): Float {
    // With a 360dp screen, an adWidth of 4.0 gives 90.0, and null or 0.0 gives 360 / 6 = 60. The
    // fallback uses integer division, so a 365dp screen also gives 60.
    val baseHeight = if (adWidth != null && adWidth != 0.0) {
        screenWidthDp / adWidth
    } else {
        (screenWidthDp / 6).toDouble()
    }
    return baseHeight.toFloat()
}

/**
 * A banner ad view that is shown once an ad has been loaded
 */
@Composable
fun BannerView(
    modifier: Modifier = Modifier,
    trackingProvider: FirebaseTrackingProvider,
    adConfig: AdConfig = AdConfig(672000L, 2005387L, 133616L)
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    
    // Saved through BannerStateSaver, so showAd and height persist across recreation while the
    // banner view below is created anew and loads again.
    val bannerState = rememberSaveable(
        stateSaver = BannerStateSaver
    ) { createBannerState() }
    
    // Keyed on adConfig, so a new view, listener and load happen only when the config changes. The
    // listener keeps the screen width read in this composition.
    val adView = remember(adConfig) {
        SBBannerView(context).apply {
            setBannerListener(
                createAdBannerListener(
                    onAdReceived = { adWidth ->
                        bannerState.value = BannerState(
                            showAd = true,
                            height = calculateBannerHeight(adWidth, screenWidthDp)
                        )
                    },
                    onAdFailed = {
                        bannerState.value = bannerState.value.copy(showAd = false)
                    },
                    trackingProvider = trackingProvider
                )
            )
            // Load the ad for the configured site, page and format ids
            loadAd(
                AdPlacement(
                    adConfig.siteId,
                    adConfig.pageId,
                    adConfig.formatId
                )
            )
        }
    }

    // The ad loads while the view is detached, and the view enters the layout only after
    // onAdReceived sets showAd.
    if (bannerState.value.showAd) {
        AndroidView(
            factory = { adView },
            modifier = modifier
                .fillMaxWidth()
                .height(bannerState.value.height.dp)
        )
        
        // Runs the disposer when showAd turns false or the composable leaves, which drops the
        // listener and hides the view.
        DisposableEffect(adView) {
            BannerAdDisposer(adView)
        }
    }
}
