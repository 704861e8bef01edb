package com.ixsafen.blazesdk.widgets.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

/**
 * Tells the widget when its place on screen changes (as a list scroll does for the view form),
 * so it picks the item whose thumbnail may animate. A widget scrolled fully out of view is skipped.
 */
internal fun Modifier.blazeWidgetComposeOnVisibilityCallbacks(
    widget: BlazeBaseWidget,
    layout: BlazeWidgetLayout,
): Modifier = onGloballyPositioned { coordinates ->
    if (!coordinates.boundsInWindow().isEmpty) widget.handleListScrolled()
}
