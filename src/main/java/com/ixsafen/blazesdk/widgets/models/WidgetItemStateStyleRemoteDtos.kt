/*
 * Gson models for the remote style of a widget item's badge and status indicator in one read
 * state, with every field nullable. Fields wrapped in OverridableValueRemoteDto can tell an absent
 * key (a null holder) from an explicit null value. The plain nullable fields cannot make that
 * distinction, because Gson leaves both cases as null. Each class is @Keep with SerializedName on
 * every field, so the JSON keys stay tied to the fields after shrinking.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A value the remote style may override: present with a null [value] clears the local one,
 * absent (the holder itself null) keeps it.
 */
@Keep
data class OverridableValueRemoteDto<T>(
    @SerializedName("value")
    var value: T?,
)

/**
 * The badge state style carries its own width and height. Its text, background image and corner
 * ratio are overridable, so the remote can remove badge text by sending a value of null.
 */
@Keep
data class WidgetItemBadgeStateStyleRemoteDto(
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    @SerializedName("text")
    var text: OverridableValueRemoteDto<String>?,
    @SerializedName("textStyle")
    var textStyle: WidgetItemTextStyleRemoteDto?,
    @SerializedName("width")
    var width: Int?,
    @SerializedName("height")
    var height: Int?,
    @SerializedName("backgroundColor")
    var backgroundColor: String?,
    @SerializedName("backgroundImage")
    var backgroundImage: OverridableValueRemoteDto<String>?,
    @SerializedName("borderColor")
    var borderColor: String?,
    @SerializedName("borderWidth")
    var borderWidth: Int?,
    @SerializedName("cornerRadius")
    var cornerRadius: Float?,
    @SerializedName("cornerRadiusRatio")
    var cornerRadiusRatio: OverridableValueRemoteDto<Float>?,
)

/**
 * In the status indicator, text is a plain String, so a missing key and a null text arrive the
 * same way. Only the background image and the corner ratio can be cleared explicitly.
 */
@Keep
data class WidgetItemStatusIndicatorStateStyleRemoteDto(
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    @SerializedName("text")
    var text: String?,
    @SerializedName("textStyle")
    var textStyle: WidgetItemTextStyleRemoteDto?,
    @SerializedName("backgroundColor")
    var backgroundColor: String?,
    @SerializedName("backgroundImage")
    var backgroundImage: OverridableValueRemoteDto<String>?,
    @SerializedName("borderColor")
    var borderColor: String?,
    @SerializedName("borderWidth")
    var borderWidth: Int?,
    @SerializedName("cornerRadius")
    var cornerRadius: Float?,
    @SerializedName("cornerRadiusRatio")
    var cornerRadiusRatio: OverridableValueRemoteDto<Float>?,
)
