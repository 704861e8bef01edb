package com.ixsafen.blazesdk.features.shared.models.ui_shared

/** Kind of a page's base layer: a video or a still image. */
internal enum class BaseLayerType {
    VIDEO, IMAGE,
}
