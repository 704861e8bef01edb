package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfo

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
)
