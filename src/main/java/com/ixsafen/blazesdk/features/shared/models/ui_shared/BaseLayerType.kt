package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.google.gson.annotations.SerializedName

/** Kind of a page's base layer: a video or a still image. */
internal enum class BaseLayerType {
    @SerializedName(value = "Video", alternate = ["VIDEO"])
    VIDEO,

    @SerializedName(value = "Image", alternate = ["IMAGE"])
    IMAGE,
}
