package com.callara.displaysdk.model

/**
 * What the ad lifecycle controller needs of the ad it runs: its format, where a click goes and the
 * pixels a click fires, and how the ad closes (on click, after a delay in milliseconds, by itself).
 */
data class AdRequestConfig(
    val formatType: AdFormat,
    val clickUrl: String?,
    val trackClickUrls: List<String>,
    val closeOnClick: Boolean,
    val closeAppearanceDelay: Int,
    val autoClose: Boolean,
) {
    companion object {
        /**
         * The request config of an ad of the ad server's response.
         */
        fun from(ad: AdModel): AdRequestConfig = AdRequestConfig(
            formatType = ad.formatType,
            clickUrl = ad.clickUrl,
            trackClickUrls = ad.trackClickUrls ?: emptyList(),
            closeOnClick = ad.closeOnClick ?: false,
            closeAppearanceDelay = ad.closeAppearanceDelay ?: 0,
            autoClose = ad.autoClose ?: false,
        )
    }
}
