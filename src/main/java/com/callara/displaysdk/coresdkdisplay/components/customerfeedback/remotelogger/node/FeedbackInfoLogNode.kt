package com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.node

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import org.json.JSONObject

/**
 * The "feedbackInfo" node of a customer feedback log: which ad the feedback is about (placement,
 * ad unit, creative, campaign, page, format and advertiser). Missing values are left out.
 */
class FeedbackInfoLogNode(
    siteId: Int,
    placementId: String?,
    adUnitId: String?,
    creativeId: String?,
    campaignId: String?,
    pageId: String?,
    formatId: Int,
    advertiserId: String?,
) : LogNode(0) {

    private val jsonNode: JSONObject = JsonUtils.mapToJson(
        linkedMapOf(
            "siteId" to siteId,
            "placementId" to placementId,
            "adUnitId" to adUnitId,
            "creativeId" to creativeId,
            "campaignId" to campaignId,
            "pageId" to pageId,
            "formatId" to formatId,
            "advertiserId" to advertiserId,
        ).filterValues { it != null }
    )

    override fun getJsonNode(): JSONObject = jsonNode

    override fun getType(): String = "feedbackInfo"
}
