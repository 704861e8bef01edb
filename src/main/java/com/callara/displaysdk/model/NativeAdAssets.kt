package com.callara.displaysdk.model

import android.view.View

/**
 * The parts of a native ad that the app lays out itself: texts, rating, images (or a ready-made
 * main view, such as a video) and the icon. A missing part is null.
 */
data class NativeAdAssets(
    val title: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val advertiser: String? = null,
    val rating: Double? = null,
    val mainImage: Image? = null,
    val icon: Image? = null,
    val mainView: View? = null,
) {
    /**
     * An image of the ad: its URL (or an inline data link) and its size in pixels, when known.
     */
    data class Image(
        val dataLink: String?,
        val url: String,
        val width: Int?,
        val height: Int?,
    )
}
