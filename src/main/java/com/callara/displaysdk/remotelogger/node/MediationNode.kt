/*
 * Builds a log node that describes a mediation adapter as a JSON object with four string fields:
 * SDK name, SDK version, adapter version and adapter class name. The initializer puts them under
 * fixed keys, converts the map with JsonUtils.mapToJson, and keeps the result only when it has at
 * least one key. getJsonNode returns that object, or null otherwise, and getType returns the fixed
 * "mediation" name.
 */
package com.callara.displaysdk.remotelogger.node

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.util.DisplaySdkLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Log node holding mediation data.
 */
internal class MediationNode(sdkName: String, sdkVersion: String, adapterVersion: String, adapterClassname: String) : LogNode(0) {

  private companion object {
    @Deprecated("Deprecated")
    const val TYPE_NAME = "mediation"

    /**
     * Mediation JSON keys.
     */
    object MediationNodeKeys {
      const val KEY_SDK_NAME = "sdkName"
      const val KEY_SDK_VERSION = "sdkVersion"
      const val KEY_ADAPTER_VERSION = "adapterVersion"
      const val KEY_ADAPTER_CLASSNAME = "adapterClassname"
    }
  }

  /**
   * Null until the initializer succeeds, and it stays null if conversion fails.
   */
  private var jsonNodeValue: JSONObject? = null

  override fun getJsonNode(): JSONObject? = jsonNodeValue

  init {
    val mediationNodeDataMap: MutableMap<String, Any> = HashMap()
    try {
      mediationNodeDataMap[MediationNodeKeys.KEY_SDK_NAME] = sdkName
      mediationNodeDataMap[MediationNodeKeys.KEY_SDK_VERSION] = sdkVersion
      mediationNodeDataMap[MediationNodeKeys.KEY_ADAPTER_VERSION] = adapterVersion
      mediationNodeDataMap[MediationNodeKeys.KEY_ADAPTER_CLASSNAME] = adapterClassname
      val mediationNodeJson = JsonUtils.mapToJson(mediationNodeDataMap)
      if (mediationNodeJson.length() > 0) {
        jsonNodeValue = mediationNodeJson
      }
    } catch (e: JSONException) {
      // The error is only logged, so a failed node is still created but carries no JSON.
      DisplaySdkLogger.debugTagged("SASLogMediaNode", "Error while creating the SASLogMediationNode: $e")
    }
  }

  @Suppress("DEPRECATION")
  override fun getType(): String = TYPE_NAME
}
