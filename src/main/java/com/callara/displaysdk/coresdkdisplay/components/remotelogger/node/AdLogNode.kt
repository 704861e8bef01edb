package com.callara.displaysdk.coresdkdisplay.components.remotelogger.node

import com.callara.displaysdk.coresdkdisplay.util.DeviceInfoImpl
import com.callara.displaysdk.coresdkdisplay.util.ccpastring.CcpaString
import com.callara.displaysdk.coresdkdisplay.util.gppstring.GppString
import com.callara.displaysdk.coresdkdisplay.util.tcfstring.TcfString
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import org.json.JSONObject

/**
 * The "ad" node of a remote log: the request and slot of the ad, the SDK, app and device it runs
 * on, the user's consent (TCF, GPP, CCPA), the network, whether the SDK is the primary one, the
 * user id, the time and extra parameters. Missing values are left out.
 */
class AdLogNode(
    sessionId: String?,
    requestId: String?,
    slotId: String?,
    sdkName: String?,
    sdkVersion: String?,
    appName: String?,
    appVersion: String?,
    appBundleId: String?,
    deviceModel: String?,
    osVersion: String?,
    consentString: String?,
    canSellPersonalInformation: Boolean,
    gpc: String?,
    gppString: String?,
    gppVersion: GppString.Version,
    canLoadDynamicAndroidIds: Boolean,
    iabTcfString: String?,
    canLoadOutOfPageAdChoice: Boolean,
    iabTcfVersion: TcfString.Version,
    iabCcpaString: String?,
    isConsentRequiredByJurisdiction: Boolean,
    iabCcpaVersion: CcpaString.CcpaVersion,
    networkType: Int,
    placement: Placement,
    deviceType: DeviceInfoImpl.DeviceType,
    userId: String?,
    timestamp: Long,
    extra: Map<String, *>?,
) : LogNode(0) {

    /**
     * Whether the ad was placed by this SDK itself or through another (mediating) SDK.
     */
    enum class Placement(val value: String) {
        PRIMARY("primary"),
        SECONDARY("secondary"),
    }

    private val jsonNode: JSONObject = JsonUtils.mapToJson(
        linkedMapOf(
            "sessionId" to sessionId,
            "requestId" to requestId,
            "slotId" to slotId,
            "sdkName" to sdkName,
            "sdkVersion" to sdkVersion,
            "appName" to appName,
            "appVersion" to appVersion,
            "appBundleId" to appBundleId,
            "deviceModel" to deviceModel,
            "osVersion" to osVersion,
            "consentString" to consentString,
            "canSellPersonalInformation" to canSellPersonalInformation,
            "gpc" to gpc,
            "gppString" to gppString,
            "gppVersion" to gppVersion.name,
            "canLoadDynamicAndroidIds" to canLoadDynamicAndroidIds,
            "iabTcfString" to iabTcfString,
            "canLoadOutOfPageAdChoice" to canLoadOutOfPageAdChoice,
            "iabTcfVersion" to iabTcfVersion.name,
            "iabCcpaString" to iabCcpaString,
            "isConsentRequiredByJurisdiction" to isConsentRequiredByJurisdiction,
            "iabCcpaVersion" to iabCcpaVersion.getValue(),
            "networkType" to networkType,
            "placement" to placement.value,
            "deviceType" to deviceType.getValue(),
            "userId" to userId,
            "timestamp" to timestamp,
            "extra" to extra,
        ).filterValues { it != null }
    )

    override fun getJsonNode(): JSONObject = jsonNode

    override fun getType(): String = "ad"
}
