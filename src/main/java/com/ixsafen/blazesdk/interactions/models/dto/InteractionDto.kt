/*
 * Gson shapes of an interaction as the back end sends it. Every field is nullable, so a key
 * missing from the JSON arrives as null. Bounds nest a position and a size, and the position enums
 * map the server's strings to constants through SerializedName.
 */
package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An interaction (such as a poll) on a page, moment or video, as the back end sends it. */
@Keep
internal data class InteractionDto(
    val id: String?,
    val type: String?,
    val htmlUrl: String?,
    val topOffset: Float?,
    val startOffset: Float?,
    val relativeHeight: Float?,
    val relativeWidth: Float?,
    val designOverrides: String?,
    val initData: String?,
    val clientEnrichmentUrl: String?,
    val bounds: InteractionBoundsDto?,
)

/**
 * Where the interaction sits and how large it is; either part may be absent.
 */
@Keep
internal data class InteractionBoundsDto(
    val position: InteractionPositionDto?,
    val size: InteractionSizeDto?,
)

/**
 * Anchor, whole-number offset and reference frame for each axis.
 */
@Keep
internal data class InteractionPositionDto(
    val xPosition: InteractionObjectXPositionDto?,
    val xOffset: Int?,
    val xRelativeTo: InteractionRelativeToDto?,
    val yPosition: InteractionObjectYPositionDto?,
    val yOffset: Int?,
    val yRelativeTo: InteractionRelativeToDto?,
)

/**
 * Size as ratios of the container or as absolute sizes; the server decides which are present.
 */
@Keep
internal data class InteractionSizeDto(
    val widthRatio: Float?,
    val heightRatio: Float?,
    val absoluteWidth: Int?,
    val absoluteHeight: Int?,
)

/**
 * Horizontal anchor. Each serialized name is the exact string the JSON carries, and Gson reads an
 * unknown string as null.
 */
@Keep
internal enum class InteractionObjectXPositionDto {
    @SerializedName("StartToStart") START_TO_START,
    @SerializedName("StartToEnd") START_TO_END,
    @SerializedName("EndToStart") END_TO_START,
    @SerializedName("EndToEnd") END_TO_END,
    @SerializedName("CenterX") CENTER_X,
    @SerializedName("CenterToStart") CENTER_TO_START,
    @SerializedName("CenterToEnd") CENTER_TO_END,
}

@Keep
internal enum class InteractionObjectYPositionDto {
    @SerializedName("BottomToTop") BOTTOM_TO_TOP,
    @SerializedName("TopToTop") TOP_TO_TOP,
    @SerializedName("BottomToBottom") BOTTOM_TO_BOTTOM,
    @SerializedName("TopToBottom") TOP_TO_BOTTOM,
    @SerializedName("CenterToTop") CENTER_TO_TOP,
    @SerializedName("CenterY") CENTER_Y,
    @SerializedName("CenterToBottom") CENTER_TO_BOTTOM,
}

/**
 * Whether offsets are measured from the player or from the whole screen.
 */
@Keep
internal enum class InteractionRelativeToDto {
    @SerializedName("Player") PLAYER,
    @SerializedName("Screen") SCREEN,
}
