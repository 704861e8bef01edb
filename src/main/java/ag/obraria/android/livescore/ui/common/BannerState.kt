package ag.obraria.android.livescore.ui.common

/**
 * State for the banner view
 */
data class BannerState(
    val showAd: Boolean = false,
    val height: Float = 50f
)
