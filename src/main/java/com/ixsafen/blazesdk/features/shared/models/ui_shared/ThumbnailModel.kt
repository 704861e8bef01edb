/*
 * Thumbnail renditions tagged with an optional thumbnail type, which getThumbnailUrl matches
 * against.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle

internal data class ThumbnailModel(val renditions: List<RenditionsModel>, val type: BlazeWidgetItemImageStyle.BlazeThumbnailType?)
