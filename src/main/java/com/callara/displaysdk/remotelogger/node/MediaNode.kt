/*
 * Builds a log node that describes one media item as a JSON object, which the initializer
 * assembles once from the constructor arguments. The two enums are stored as their integer values,
 * and the URL, bitrate, size and duration are stored as given. The map is turned into JSON with
 * JsonUtils.mapToJson and kept only if the result has at least one key. getJsonNode returns that
 * object, or null if building it threw a JSONException or produced an empty object; getType
 * returns the fixed "media" name.
 */
package com.callara.displaysdk.remotelogger.node

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.util.DisplaySdkLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * A SASLogNode representing a media node.
 */
class MediaNode(mediaType: MediaType, containerType: ContainerType, mediaUrl: String, bitrate: Long, width: Long, height: Long, duration: Long) : LogNode(0) {

  private companion object {
    @Deprecated("Deprecated")
    const val TYPE_NAME = "media"

    /**
     * Media JSON keys.
     */
    object MediaNodeKeys {
      const val KEY_TYPE = "type"
      const val KEY_CONTAINER = "container"
      const val KEY_URL = "url"
      const val KEY_BITRATE = "bitrate"
      const val KEY_WIDTH = "width"
      const val KEY_HEIGHT = "height"
      const val KEY_DURATION = "duration"
      const val KEY_FAILING_MEDIAS = "failingMedias"
      const val KEY_PASSBACKS = "passbacks"
    }
  }

  /**
   * The different media types.
   */
  enum class MediaType(private val value: Int) {
    NATIVE(0),
    VPAID(1);

    fun getValue() = value
  }

  /**
   * The different container types.
   */
  enum class ContainerType(private val value: Int) {
    NONE(0),
    VAST(1);

    fun getValue() = value
  }

  /**
   * Stays null unless the initializer stores a non-empty JSON object, so callers of getJsonNode
   * must handle null.
   */
  private var jsonNodeValue: JSONObject? = null

  override fun getJsonNode(): JSONObject? = jsonNodeValue

  init {
    val mediaNodeDataMap = HashMap<String, Any>()
    try {
      // Enums are written as their integer codes, e.g. VPAID media in a VAST container gives type
      // 1 and container 1.
      mediaNodeDataMap[MediaNodeKeys.KEY_TYPE] = mediaType.getValue()
      mediaNodeDataMap[MediaNodeKeys.KEY_CONTAINER] = containerType.getValue()
      mediaNodeDataMap[MediaNodeKeys.KEY_URL] = mediaUrl
      mediaNodeDataMap[MediaNodeKeys.KEY_BITRATE] = bitrate
      mediaNodeDataMap[MediaNodeKeys.KEY_WIDTH] = width
      mediaNodeDataMap[MediaNodeKeys.KEY_HEIGHT] = height
      mediaNodeDataMap[MediaNodeKeys.KEY_DURATION] = duration

      val mediaNodeJson = JsonUtils.mapToJson(mediaNodeDataMap)
      // An empty JSON object is not stored, so getJsonNode reports null instead of an empty node.
      if (mediaNodeJson.length() > 0) {
        jsonNodeValue = mediaNodeJson
      }
    } catch (e: JSONException) {
      // A JSONException is logged at debug level only and is not rethrown, so construction always
      // completes with a null JSON node.
      DisplaySdkLogger.debugTagged("SASLogMediaNode", "Error while creating the SASLogMediaNode: $e")
    }
  }

  @Suppress("DEPRECATION")
  override fun getType(): String = TYPE_NAME
}
