package com.ixsafen.blazesdk.interactions.models.ui

/** Where an interaction is placed on the page and how large it is. */
internal data class InteractionBounds(
    val position: InteractionPosition,
    val size: InteractionPositions,
)
