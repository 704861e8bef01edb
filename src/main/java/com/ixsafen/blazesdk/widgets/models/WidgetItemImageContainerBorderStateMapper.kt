/*
 * Overlays a remote DTO onto a border style in place and returns it; a null DTO field or an
 * unparseable color keeps the existing value.
 */
package com.ixsafen.blazesdk.widgets.models

import com.ixsafen.blazesdk.extentions.parseColor
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageContainerBorderStateStyle

internal fun WidgetItemImageContainerBorderStateStyleRemoteDto.applyBorderStateStyle(
    borderState: BlazeWidgetItemImageContainerBorderStateStyle,
): BlazeWidgetItemImageContainerBorderStateStyle {
    borderState.isVisible = isVisible ?: borderState.isVisible
    borderState.color = color?.let {
        BlazeSDK.application?.parseColor(it) ?: borderState.color
    } ?: borderState.color
    // The DTO's insets feed the style's margin.
    borderState.margin = insets?.let { BlazeDp(it) } ?: borderState.margin
    borderState.width = width?.let { BlazeDp(it) } ?: borderState.width
    return borderState
}
