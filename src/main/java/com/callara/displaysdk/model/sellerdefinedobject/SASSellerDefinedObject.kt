/*
 * Serializes seller-defined data into org.json objects, leaving out blank or empty fields and
 * returning null rather than an object with nothing to say. The outer toJson writes id, name and a
 * "segment" array built from each Segment's own toJson, skipping segments that yield null. A
 * JSONException at any step gives null.
 */
package com.callara.displaysdk.model.sellerdefinedobject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class SASSellerDefinedObject(
  val id: String?,
  val name: String?,
  val segments: List<Segment>?
) {
  /**
   * Converts the SellerDefined object into its JSON representation.
   * @return JSONObject if the SellerDefined object is populated, null otherwise.
   */
  internal fun toJson(): JSONObject? {
    if (id.isNullOrBlank() && name.isNullOrBlank() && segments.isNullOrEmpty()) {
      return null
    }

    return try {
      JSONObject().apply {
        if (!id.isNullOrBlank()) {
          put("id", id)
        }

        if (!name.isNullOrBlank()) {
          put("name", name)
        }

        if (!segments.isNullOrEmpty()) {
          val jsonSegments = JSONArray()
          segments.forEach { segment ->
            segment.toJson()?.let {
              jsonSegments.put(it)
            }
          }
          // If id and name are blank and every segment is blank, the check at the top passes but
          // nothing is added here, so an empty JSONObject is returned, not null.
          if (jsonSegments.length() > 0) {
            put("segment", jsonSegments)
          }
        }
      }
    } catch (ex: JSONException) {
      null
    }
  }

  data class Segment(
    val id: String?,
    val name: String?,
    val value: String?
  ) {
    fun toJson(): JSONObject? {
      if (id.isNullOrBlank() && name.isNullOrBlank() && value.isNullOrBlank()) {
        return null
      }

      return try {
        return JSONObject().apply {
          if (!id.isNullOrBlank()) {
            put("id", id)
          }

          if (!name.isNullOrBlank()) {
            put("name", name)
          }

          if (!value.isNullOrBlank()) {
            put("value", value)
          }
        }
      } catch (ex: JSONException) {
        null
      }
    }
  }
}
