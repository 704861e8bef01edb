package com.callara.displaysdk.model

/**
 * Holds information about an ad.
 */
data class SASAdInfo(
    private val insertionId: String?,
    private val aspectRatio: Double?,
    private val mediationSdkName: String?,
    private val programmaticInfo: ProgrammaticInfo?,
) {

    /**
     * Class that holds programmatic information related to the ad.
     */
    data class ProgrammaticInfo(
        /** The advertiser id. */
        private val advertiserId: String?,
        /** The auction id. */
        private val auctionId: String?,
        /** The buyer id. */
        private val buyerId: String?,
        /** The campaign id. */
        private val campaignId: String?,
        /** The creative id. */
        private val creativeId: String?,
        /** The deal id. */
        private val dealId: String?,
        /** The DSP id. */
        private val dspId: String?,
        /** The publisher id. */
        private val publisherId: String?,
        /** The cleared price in publisher's currency. */
        private val clearedPricePublisherCurrency: String?,
        /** The publisher currency code. */
        private val publisherCurrencyCode: String?,
        /** The external deal id. */
        private val externalDealId: String?
    ) {
        companion object {
            /**
             * Returns null when data is null, has no "rtb" key, or "rtb" is not a map. Any field
             * that is not a String, such as a number, becomes null instead of failing.
             */
            internal fun fromMap(data: Map<String, Any?>?): ProgrammaticInfo? {
                return data?.get("rtb")?.let { rtb ->
                    if (rtb is Map<*, *>) {
                        // Only the map shape is checked, not the key types. A non-String key
                        // simply never matches a lookup, so the cast cannot fail here.
                        @Suppress("UNCHECKED_CAST")
                        val rtbMap = rtb as Map<String, Any?>
                        ProgrammaticInfo(
                            advertiserId = rtbMap["advertiserId"] as? String,
                            auctionId = rtbMap["auctionId"] as? String,
                            buyerId = rtbMap["buyerId"] as? String,
                            campaignId = rtbMap["campaignId"] as? String,
                            creativeId = rtbMap["creativeId"] as? String,
                            dealId = rtbMap["dealId"] as? String,
                            dspId = rtbMap["dspId"] as? String,
                            publisherId = rtbMap["publisherId"] as? String,
                            clearedPricePublisherCurrency = rtbMap["clearedPricePublisherCurrency"] as? String,
                            publisherCurrencyCode = rtbMap["publisherCurrencyCode"] as? String,
                            externalDealId = rtbMap["externalDealId"] as? String
                        )
                    } else null
                }
            }
        }

        /** Returns the advertiser ID associated with the ad. */
        fun getAdvertiserIdValue(): String? = advertiserId

        /** The auction id. */
        fun getAuctionIdValue(): String? = auctionId

        /** The buyer ID in the ad auction. */
        fun getBuyerIdValue(): String? = buyerId

        /** The campaign ID associated with the ad. */
        fun getCampaignIdValue(): String? = campaignId

        /** The creative ID associated with the ad. */
        fun getCreativeIdValue(): String? = creativeId

        /** The deal ID associated with the ad. */
        fun getDealIdValue(): String? = dealId

        /** Returns the DSP ID of the ad. */
        fun getDspIdValue(): String? = dspId

        /** Returns the publisher ID associated with the ad. */
        fun getPublisherIdValue(): String? = publisherId

        /** Returns the cleared price in publisher currency. */
        fun getClearedPricePublisherCurrencyValue(): String? = clearedPricePublisherCurrency

        /** Returns the publisher currency code. */
        fun getPublisherCurrencyCodeValue(): String? = publisherCurrencyCode

        /** Returns the external deal id. */
        fun getExternalDealIdValue(): String? = externalDealId
    }

    /**
     * All three branches build programmatic info from extraParameters in the same way and differ
     * only in the aspect ratio.
     */
    companion object Factory {
        internal fun create(
            ad: AdModel,
            mediationSdkName: String? = null
        ): SASAdInfo {
            // Native ads always report -1.0 instead of a computed ratio, even when portrait width
            // and height are set.
            if (ad.formatType == AdFormat.NATIVE_AD) {
                // Native ad with no aspect ratio
                return SASAdInfo(
                    ad.insertionId,
                    -1.0,
                    mediationSdkName,
                    ad.extraParameters?.let { ProgrammaticInfo.fromMap(it) }
                )
            }

            // If either dimension is missing, the aspect ratio is null, but the insertion id and
            // programmatic info are still filled in.
            if (ad.portraitWidth == null || ad.portraitHeight == null) {
                return SASAdInfo(
                    ad.insertionId,
                    null,
                    mediationSdkName,
                    ad.extraParameters?.let { ProgrammaticInfo.fromMap(it) }
                )
            }

            // The aspect ratio is width divided by height, so 320x480 gives about 0.667. A zero
            // height yields null instead of dividing.
            return SASAdInfo(
                ad.insertionId,
                ad.portraitHeight?.takeIf { it != 0 }?.let { ad.portraitWidth?.toDouble()?.div(it) },
                mediationSdkName,
                ad.extraParameters?.let { ProgrammaticInfo.fromMap(it) }
            )
        }
    }

    /** Returns the aspect ratio associated with the ad. */
    fun getAspectRatioValue(): Double? = aspectRatio

    /** Returns the insertion ID associated with the ad. */
    fun getInsertionIdValue(): String? = insertionId

    /** Returns the mediation SDK name. */
    fun getMediationSdkNameValue(): String? = mediationSdkName

    /** Returns the programmatic info associated with the ad. */
    fun getProgrammaticInfoValue(): ProgrammaticInfo? = programmaticInfo
}
