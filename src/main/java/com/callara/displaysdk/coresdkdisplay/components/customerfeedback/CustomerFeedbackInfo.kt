package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfo
import com.callara.displaysdk.model.SASAdInfo

/**
 * What a "report this ad" log says of the ad shown: its placement, format, insertion, the SDK that
 * showed it, consent and the identity of the user, and the secondary SDK when one is set.
 */
data class CustomerFeedbackInfo(
    val siteId: Int,
    val pageId: String,
    val formatId: Int,
    val targeting: String?,
    val formatType: Int,
    val timestamp: Long,
    val insertionId: String,
    val extraParams: Map<String, *>?,
    val sdkName: String,
    val sdkVersion: String,
    val sdkIdentifier: String?,
    val hasConsent: Boolean,
    val userAgent: IdentityInfo,
    val primarySdkNameValue: String?,
    val primarySdkVersionValue: String?,
    val mediationAdapterVersionValue: String?,
) {
    private val programmaticInfo = SASAdInfo.ProgrammaticInfo.fromMap(
        extraParams
    )

    /** The placement: site, page and format ids. */
    fun getPlacementId(): String = "$siteId/$pageId/$formatId"

    /** The ad unit: the format type of the ad. */
    fun getAdUnitId(): String = formatType.toString()

    /** The creative, campaign and advertiser of a programmatic ad (extra parameters' "rtb"). */
    fun getCreativeId(): String? = programmaticInfo?.getCreativeIdValue()

    fun getCampaignId(): String? = programmaticInfo?.getCampaignIdValue()

    fun getAdvertiserId(): String? = programmaticInfo?.getAdvertiserIdValue()

    /** No session id is kept for an ad. */
    fun getSessionId(): String? = null

    /** The request is the ad server's insertion. */
    fun getRequestId(): String = insertionId

    /** The slot is the placement's keyword targeting. */
    fun getSlotId(): String? = targeting

    /** The user's TCF consent string and CCPA sale permission. */
    fun getConsentInfo(): ConsentInfo = ConsentInfo(
        userAgent.tcfString?.tcfString,
        userAgent.ccpaInfo?.isSaleAllowed ?: true
    )

    /** Primary when no other SDK shows this SDK's ads. */
    fun isPrimaryPlacement(): Boolean = primarySdkNameValue == null

    /** The custom user id, sent only with consent. */
    fun getUserId(): String? = if (hasConsent) userAgent.customId else null

    fun getExtra(): Map<String, *>? = extraParams

    class ConsentInfo(private val consentString: String?, private val saleAllowed: Boolean) {
        fun getConsentString(): String? = consentString

        fun isSaleAllowed(): Boolean = saleAllowed
    }
}
