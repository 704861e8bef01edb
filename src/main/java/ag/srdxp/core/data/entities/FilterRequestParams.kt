/*
 * Filter parameters serialized by Gson under uppercase keys unlike the property names, so teamIds
 * goes out as TAGS.
 */
package ag.srdxp.core.data.entities

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable or has a default, so callers must supply every one.
 */
data class FilterRequestParams(
    @SerializedName("TAGS")
    val teamIds: List<String>,
    @SerializedName("LANGUAGE")
    val language: String,
    @SerializedName("CONTENTABLE_TYPE")
    val contentType: String,
    @SerializedName("COMPETITION")
    val competitionIds: List<String>,
    @SerializedName("SEASON")
    val season: String,
    @SerializedName("FILTER_LOGIC")
    val filterLogic: String
)
