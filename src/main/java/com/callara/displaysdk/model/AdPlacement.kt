package com.callara.displaysdk.model

import com.callara.displaysdk.model.sellerdefinedobject.SellerDefinedAudience
import com.callara.displaysdk.model.sellerdefinedobject.SellerDefinedContext
import kotlin.jvm.JvmStatic

/**
 * Definition of the ad placement.
 */
data class AdPlacement constructor
/**
 * Constructor taking [siteId], [pageId], [formatId] and [keywordTargeting] parameters.
 */
    (
    // Site ID, ex:165062L
    private val siteId: Long,
    // Page ID, ex:967958L
    private val pageId: Long,
    // Format key, ex:15140L
    private val formatId: Long,
    // Keyword Targeting string, ex:key1=foo1;foo2,key2=bar1;bar2
    private val keywordTargeting: String? = null
) {

    // Declared in the body, so this and the three properties below are left out of the generated
    // equals, hashCode, copy and componentN. Two placements with the same IDs and keywords compare
    // equal whatever these hold, and copy() drops them.
    var sellerDefinedAudiences: List<SellerDefinedAudience>? = null

    var sellerDefinedContents: List<SellerDefinedContext>? = null

    var supplyChainObjectString: String? = null

    var mediationClientSideParameters: Map<String, Any>? = null

    // Each getter below returns the same shared instance every time. Setting one of the mutable
    // properties on it changes it for every later caller of that getter.
    companion object {

        // Test placement definitions
        private val TEST_PLACEMENT_BANNER_HTML =
            AdPlacement(104808L, 663262L, 15140L, "sdk8")
        private val TEST_PLACEMENT_BANNER_MRAID_EXPAND =
            AdPlacement(104808L, 795113L, 15140L, "expandbanner")
        /**
         * No keyword targeting here, so getKeywordTargetingString() returns null for this
         * placement.
         */
        private val TEST_PLACEMENT_BANNER_VIDEO =
            AdPlacement(104808L, 663530L, 15140L)
        /**
         * Parallax HTML and parallax video reuse the plain HTML banner's site, page and format
         * IDs; only the keyword targeting string selects the creative.
         */
        private val TEST_PLACEMENT_BANNER_PARALLAX_HTML =
            AdPlacement(104808L, 663262L, 15140L, "sdk8-parallax-html")
        private val TEST_PLACEMENT_BANNER_PARALLAX_VIDEO =
            AdPlacement(104808L, 663262L, 15140L, "sdk8-parallax-video")
        private val TEST_PLACEMENT_INTERSTITIAL_HTML =
            AdPlacement(104808L, 663264L, 12167L, "sdk8")
        private val TEST_PLACEMENT_INTERSTITIAL_VIDEO =
            AdPlacement(104808L, 977590L, 12167L)
        private val TEST_PLACEMENT_NATIVE_AD_ICON =
            AdPlacement(35176L, 543186L, 86274L, "sdk8-icon")
        private val TEST_PLACEMENT_NATIVE_AD_ICON_AND_COVER =
            AdPlacement(35176L, 543186L, 86274L, "sdk8-icon-and-cover")
        /**
         * Both in-app bidding placements use the same site, page and format IDs; the keyword
         * string alone tells banner from interstitial.
         */
        private val TEST_PLACEMENT_INAPP_BIDDING_BANNER =
            AdPlacement(104808L, 1160279L, 85867L, "banner-inapp-bidding")
        private val TEST_PLACEMENT_INAPP_BIDDING_INTERSTITIAL =
            AdPlacement(104808L, 1160279L, 85867L, "interstitial-inapp-bidding")

        /**
         * Banner ad placement definition, uses HTML creatives.
         */
        @JvmStatic
        val bannerHtml: AdPlacement
            get() = TEST_PLACEMENT_BANNER_HTML

        /**
         * Banner ad placement definition, uses MRAID expandable creatives.
         */
        @JvmStatic
        val bannerMraidExpand: AdPlacement
            get() = TEST_PLACEMENT_BANNER_MRAID_EXPAND

        /**
         * Parallax banner ad placement definition, uses HTML creatives.
         */
        @JvmStatic
        val bannerParallaxHtml: AdPlacement
            get() = TEST_PLACEMENT_BANNER_PARALLAX_HTML

        /**
         * Parallax banner ad placement definition, uses VAST video.
         */
        @JvmStatic
        val bannerParallaxVideo: AdPlacement
            get() = TEST_PLACEMENT_BANNER_PARALLAX_VIDEO

        /**
         * Banner ad placement definition, uses VAST video.
         */
        @JvmStatic
        val bannerVideo: AdPlacement
            get() = TEST_PLACEMENT_BANNER_VIDEO

        /**
         * In-app bidding banner ad placement definition.
         */
        @JvmStatic
        val inappBiddingBanner: AdPlacement
            get() = TEST_PLACEMENT_INAPP_BIDDING_BANNER

        /**
         * In-app bidding interstitial ad placement definition.
         */
        @JvmStatic
        val inappBiddingInterstitial: AdPlacement
            get() = TEST_PLACEMENT_INAPP_BIDDING_INTERSTITIAL

        /**
         * Interstitial ad placement definition, uses HTML creatives.
         */
        @JvmStatic
        val interstitialHtml: AdPlacement
            get() = TEST_PLACEMENT_INTERSTITIAL_HTML

        /**
         * Interstitial ad placement definition, uses VAST video.
         */
        @JvmStatic
        val interstitialVideo: AdPlacement
            get() = TEST_PLACEMENT_INTERSTITIAL_VIDEO

        /**
         * Native ad placement using template with icon only.
         */
        @JvmStatic
        val nativeAdIcon: AdPlacement
            get() = TEST_PLACEMENT_NATIVE_AD_ICON

        /**
         * Native ad placement using template with icon and cover.
         */
        @JvmStatic
        val nativeAdIconAndCover: AdPlacement
            get() = TEST_PLACEMENT_NATIVE_AD_ICON_AND_COVER

    }

    /**
     * Getter method for site ID property.
     *
     * @return Site ID.
     */
    val site: Long get() = siteId

    /**
     * Getter method for page ID property.
     *
     * @return Page ID.
     */
    val pageIdentifier: Long get() = pageId

    /**
     * Getter method for format ID property.
     *
     * @return Format ID.
     */
    val formatKey: Long get() = formatId

    /**
     * Getter method for keyword targeting property.
     *
     * @return Keyword targeting string.
     */
    val keywordTargetingString: String? get() = keywordTargeting

    // Replaces the generated form to print the SASAdPlacement name; the four body properties never
    // appear in the output.
    override fun toString(): String =
        "SASAdPlacement(siteId=$siteId, pageId=$pageId, formatId=$formatId, keywordTargeting=$keywordTargeting)"

}
