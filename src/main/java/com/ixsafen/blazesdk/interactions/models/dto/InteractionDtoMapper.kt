/*
 * Converts a nullable network DTO for an interaction into the UI model used for display. Missing
 * text becomes an empty string, missing numbers become zero, and unknown or missing enum values
 * become fixed defaults. While mapping, it also looks up the stored selected answer for the
 * interaction's id through the database singleton's status DAO.
 */
package com.ixsafen.blazesdk.interactions.models.dto

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.interactions.models.ui.InteractionBounds
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionPosition
import com.ixsafen.blazesdk.interactions.models.ui.InteractionPositions
import com.ixsafen.blazesdk.interactions.models.ui.InteractionRelativeTo
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition

/**
 * Stateless holder for the mapping extension; callers bring it into scope with a member import or
 * `with(InteractionDtoMapper)`.
 */
internal object InteractionDtoMapper {
    /**
     * Convert [InteractionDto] to [InteractionModel]
     *
     * @return [InteractionModel] - the mapped model, or null when the receiver is null
     */
    fun InteractionDto?.toInteractionModel(): InteractionModel? {
        // A null receiver returns null at once, so no database lookup happens.
        return this?.let {
            // The answer lookup uses the same `id.orEmpty()` fallback as `id`, and
            // `interactionValue` stays null when the database instance or its DAO is null. A
            // missing `bounds` object stays null. Inside a present `bounds`, a missing `position`
            // or `size` is replaced by a default object. A present `size` with a null
            // `absoluteWidth` keeps that null, but a missing `size` yields `BlazeDp(0)` for both
            // absolute dimensions.
            InteractionModel(
                id = it.id.orEmpty(),
                type = it.type.orEmpty(),
                rawUrl = it.htmlUrl.orEmpty(),
                topOffset = it.topOffset ?: 0f,
                startOffset = it.startOffset ?: 0f,
                relativeHeight = it.relativeHeight ?: 0f,
                relativeWidth = it.relativeWidth ?: 0f,
                designOverrides = it.designOverrides.orEmpty(),
                initData = it.initData.orEmpty(),
                interactionValue = BlazeDatabase.instance()?.interactionStatusDao
                    ?.getSelectedAnswer(it.id.orEmpty()),
                clientEnrichmentUrl = it.clientEnrichmentUrl.orEmpty(),
                bounds = it.bounds?.let { bounds ->
                    InteractionBounds(
                        position = bounds.position?.let { position ->
                            InteractionPosition(
                                xPosition = when (position.xPosition) {
                                    // Horizontal anchors map one-to-one by name; a null or
                                    // unlisted value falls back to `START_TO_START`, and a null
                                    // `xOffset` becomes 0 dp.
                                    InteractionObjectXPositionDto.START_TO_START -> BlazeObjectXPosition.START_TO_START
                                    InteractionObjectXPositionDto.START_TO_END -> BlazeObjectXPosition.START_TO_END
                                    InteractionObjectXPositionDto.END_TO_START -> BlazeObjectXPosition.END_TO_START
                                    InteractionObjectXPositionDto.END_TO_END -> BlazeObjectXPosition.END_TO_END
                                    InteractionObjectXPositionDto.CENTER_X -> BlazeObjectXPosition.CENTER_X
                                    InteractionObjectXPositionDto.CENTER_TO_START -> BlazeObjectXPosition.CENTER_TO_START
                                    InteractionObjectXPositionDto.CENTER_TO_END -> BlazeObjectXPosition.CENTER_TO_END
                                    else -> BlazeObjectXPosition.START_TO_START
                                },
                                xOffset = BlazeDp(position.xOffset ?: 0),
                                xRelativeTo = when (position.xRelativeTo) {
                                    // Only an explicit `PLAYER` yields `PLAYER`; null or any other
                                    // value resolves to `SCREEN`.
                                    InteractionRelativeToDto.PLAYER -> InteractionRelativeTo.PLAYER
                                    InteractionRelativeToDto.SCREEN -> InteractionRelativeTo.SCREEN
                                    else -> InteractionRelativeTo.SCREEN
                                },
                                yPosition = when (position.yPosition) {
                                    // Vertical anchors map one-to-one by name, with `TOP_TO_TOP`
                                    // as the fallback and a null `yOffset` becoming 0 dp. A
                                    // position whose fields are all null therefore equals the
                                    // default `InteractionPosition` built below.
                                    InteractionObjectYPositionDto.BOTTOM_TO_TOP -> BlazeObjectYPosition.BOTTOM_TO_TOP
                                    InteractionObjectYPositionDto.TOP_TO_TOP -> BlazeObjectYPosition.TOP_TO_TOP
                                    InteractionObjectYPositionDto.BOTTOM_TO_BOTTOM -> BlazeObjectYPosition.BOTTOM_TO_BOTTOM
                                    InteractionObjectYPositionDto.TOP_TO_BOTTOM -> BlazeObjectYPosition.TOP_TO_BOTTOM
                                    InteractionObjectYPositionDto.CENTER_TO_TOP -> BlazeObjectYPosition.CENTER_TO_TOP
                                    InteractionObjectYPositionDto.CENTER_Y -> BlazeObjectYPosition.CENTER_Y
                                    InteractionObjectYPositionDto.CENTER_TO_BOTTOM -> BlazeObjectYPosition.CENTER_TO_BOTTOM
                                    else -> BlazeObjectYPosition.TOP_TO_TOP
                                },
                                yOffset = BlazeDp(position.yOffset ?: 0),
                                yRelativeTo = when (position.yRelativeTo) {
                                    // The y axis is resolved separately from the x axis. For
                                    // example, `xRelativeTo = null` with `yRelativeTo = PLAYER`
                                    // gives x `SCREEN` and y `PLAYER`.
                                    InteractionRelativeToDto.PLAYER -> InteractionRelativeTo.PLAYER
                                    InteractionRelativeToDto.SCREEN -> InteractionRelativeTo.SCREEN
                                    else -> InteractionRelativeTo.SCREEN
                                }
                            )
                        } ?: InteractionPosition(
                            xPosition = BlazeObjectXPosition.START_TO_START,
                            xOffset = BlazeDp(0),
                            xRelativeTo = InteractionRelativeTo.SCREEN,
                            yPosition = BlazeObjectYPosition.TOP_TO_TOP,
                            yOffset = BlazeDp(0),
                            yRelativeTo = InteractionRelativeTo.SCREEN
                        ),
                        size = bounds.size?.let { size ->
                            InteractionPositions(
                                widthRatio = size.widthRatio,
                                heightRatio = size.heightRatio,
                                absoluteWidth = size.absoluteWidth?.let { BlazeDp(it) },
                                absoluteHeight = size.absoluteHeight?.let { BlazeDp(it) }
                            )
                        } ?: InteractionPositions(
                            widthRatio = 0f, // default value
                            heightRatio = 0f, // default value
                            absoluteWidth = BlazeDp(0),
                            absoluteHeight = BlazeDp(0)
                        )
                    )
                }
            )
        }
    }
}
