package com.ixsafen.blazesdk.interactions.models.ui

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition

/** Anchor and offset of an interaction on each axis, each relative to the screen or the player. */
internal data class InteractionPosition(
    val xPosition: BlazeObjectXPosition,
    val xOffset: BlazeDp,
    val xRelativeTo: InteractionRelativeTo,
    val yPosition: BlazeObjectYPosition,
    val yOffset: BlazeDp,
    val yRelativeTo: InteractionRelativeTo,
)
