package com.ixsafen.blazesdk.ads.custom_native.models

/** A Google custom native ad as the players show it: its media, title and optional call to action. */
internal data class BlazeGoogleCustomNativeAdModel(
    val content: Content,
    val title: String?,
    val cta: CtaModel?,
) {
    sealed class Content {
        data class Video(val urlString: String, val loadingImageUrl: String?) : Content()
        data class Image(val urlString: String, val duration: Double) : Content()
    }

    data class CtaModel(
        val type: CTAType,
        val text: String,
        val url: String,
        val backgroundColor: String?,
        val textColor: String?,
    ) {
        enum class CTAType { DEEPLINK, WEB }
    }
}
