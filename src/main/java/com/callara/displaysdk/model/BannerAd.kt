package com.callara.displaysdk.model

import com.callara.displaysdk.exception.AdLoadException

/**
 * Class representing the banner ad.
 */
data class BannerAd(
    private val bannerIntegrationType: BannerIntegrationType,
    private val width: Int?,
    private val height: Int?
) {

    companion object {
        /**
         * Only BANNER ads convert; any other format throws AdLoadException instead of returning a
         * partial object. Width and height come from the portrait dimensions and stay null when
         * the ad has none.
         */
        fun fromAd(ad: AdModel): BannerAd {
            if (ad.formatType == AdFormat.BANNER) {
                return BannerAd(
                    bannerIntegrationType = BannerIntegrationType.fromValue(
                        ad.bannerIntegrationType
                    ),
                    width = ad.portraitWidth,
                    height = ad.portraitHeight,
                )
            } else {
                throw AdLoadException("${AdFormat.BANNER} format is expected but ${ad.formatType} ad format was received")
            }
        }
    }

    /**
     * Specifies type of banner integration as represented by server's settings.
     */
    enum class BannerIntegrationType(val value: Int) {

        /**
         * Will hold regular display banners.
         */
        DEFAULT(0),

        /**
         * Will hold video header banners.
         */
        VIDEO_HEADER_AD(1);

        companion object {
            fun fromValue(enumValue: Int?): BannerIntegrationType {
                // Null or any code other than 1 gives DEFAULT. The mapping is written out by hand
                // rather than read from value, so a new constant needs a matching branch here.
                return when (enumValue) {
                    1 -> VIDEO_HEADER_AD
                    else -> DEFAULT
                }
            }
        }
    }

    /**
     * Getter method for banner integration type property.
     *
     * @return [BannerIntegrationType]  object.
     */
    fun getIntegrationType(): BannerIntegrationType = bannerIntegrationType

    /**
     * Getter method for banner height property.
     *
     * @return Portrait height in pixels.
     */
    fun getHeightValue(): Int? = height

    /**
     * Getter method for banner width property.
     *
     * @return Portrait Width in pixels.
     */
    fun getWidthValue(): Int? = width

    override fun toString(): String =
        "SASBannerAd(bannerIntegrationType=$bannerIntegrationType, width=$width, height=$height)"

}
