package com.ixsafen.blazesdk.interactions.models.ui

import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** Size of an interaction: ratios of its container, or absolute sizes; each may be absent. */
internal data class InteractionPositions(
    val widthRatio: Float?,
    val heightRatio: Float?,
    val absoluteWidth: BlazeDp?,
    val absoluteHeight: BlazeDp?,
)
