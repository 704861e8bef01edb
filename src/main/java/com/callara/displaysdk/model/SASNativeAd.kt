/*
 * Turns a generic AdModel into a flat native-ad record, then into NativeAdAssets for display. The
 * fromAd function checks that the ad is in native format and copies the publisher, advertiser and
 * image fields. Then toNativeContent groups each image URL with its width and height into an image
 * object. The expected order is fromAd first, then toNativeContent on the result.
 */
package com.callara.displaysdk.model

import com.callara.displaysdk.exception.AdLoadException

data class SASNativeAd(
    val title: String?,
    val body: String?,
    val callToAction: String?,
    val advertiser: String?,
    val rating: Double?,
    val iconImageUrl: String?,
    val iconImageWidth: Int?,
    val iconImageHeight: Int?,
    val coverImageUrl: String?,
    val coverImageWidth: Int?,
    val coverImageHeight: Int?
) {
    /**
     * An image is built only when its URL is non-null, so a null coverImageUrl with
     * coverImageWidth 300 gives a null mainImage and the sizes are dropped.
     */
    fun toNativeContent(): NativeAdAssets {
        return NativeAdAssets(
            title = title,
            body = body,
            callToAction = callToAction,
            advertiser = advertiser,
            rating = rating,
            mainImage =
                coverImageUrl?.let {
                    // dataLink is always null for images built from this record.
                    NativeAdAssets.Image(
                        dataLink = null,
                        url = it,
                        width = coverImageWidth,
                        height = coverImageHeight
                    )
                },
            icon =
                iconImageUrl?.let {
                    NativeAdAssets.Image(
                        dataLink = null,
                        url = it,
                        width = iconImageWidth,
                        height = iconImageHeight
                    )
                }
        )
    }

    companion object {
        @Throws(AdLoadException::class)
        fun fromAd(ad: AdModel): SASNativeAd {
            // Any other format fails here with AdLoadException, before any field is read.
            if (ad.formatType != AdFormat.NATIVE_AD) {
                throw AdLoadException("${AdFormat.NATIVE_AD} format is expected but ${ad.formatType} ad format was received")
            }

            // title and body come from publisher fields, the icon from the publisher logo, and the
            // cover image from imageUrl.
            return SASNativeAd(
                title = ad.publisherName,
                body = ad.publisherDescription,
                callToAction = ad.publisherCtaText,
                advertiser = ad.advertiserName,
                rating = ad.prStarRating,
                iconImageUrl = ad.publisherLogoUrl,
                iconImageWidth = ad.publisherLogoWidth,
                iconImageHeight = ad.publisherLogoHeight,
                coverImageUrl = ad.imageUrl,
                coverImageWidth = ad.imageWidth,
                coverImageHeight = ad.imageHeight
            )
        }
    }
}
