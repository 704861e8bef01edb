package com.ixsafen.blazesdk.features.shared.models.ui_shared

/**
 * Represents a base layer model.
 *
 * @property type The type of the base layer.
 * @property content The content of the base layer.
 */
internal data class BaseLayerModel(
    val type: BaseLayerType?,
    val content: ContentModel,
)
