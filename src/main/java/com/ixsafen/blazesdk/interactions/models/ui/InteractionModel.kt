package com.ixsafen.blazesdk.interactions.models.ui

/**
 * An interaction (poll, quiz, ...) shown over a page. interactionValue is the answer the user
 * already gave, read from the local database, or null. Bounds are null when the server sends none.
 */
internal data class InteractionModel(
    val id: String,
    val type: String,
    val rawUrl: String,
    val topOffset: Float,
    val startOffset: Float,
    val relativeHeight: Float,
    val relativeWidth: Float,
    val designOverrides: String,
    val initData: String,
    val interactionValue: String?,
    val clientEnrichmentUrl: String,
    val bounds: InteractionBounds?,
)
