/*
 * Wraps a feedback id and message as a log node of type feedback, whose JSON is built once in
 * init. The LinkedHashMap keeps id before message in the output. If conversion throws
 * JSONException or gives an empty object, getJsonNode returns null and only a debug line is
 * logged.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.node

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger
import org.json.JSONException
import org.json.JSONObject

class FeedbackLogNode(
    private val id: Int,
    private val message: String
) : LogNode(0) {

    private var _jsonNode: JSONObject? = null
    override fun getJsonNode(): JSONObject? = _jsonNode

    init {
        val props: MutableMap<String, Any> = LinkedHashMap()
        props["id"] = id
        props["message"] = message
        try {
            val jsonObject: JSONObject = JsonUtils.mapToJson(props)
            _jsonNode = if (jsonObject.length() > 0) jsonObject else null
        } catch (e: JSONException) {
            SdkLogger.getInstance().debugTagged(
                "SCSCustomerFeedbackLogFeedbackNode",
                "Error while creating the SCSCustomerFeedbackLogFeedbackNode"
            )
        }
    }

    override fun getType(): String = "feedback"
}
