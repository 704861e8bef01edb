/*
 * Embeds the grid-style stories widget, an Android View, inside Compose, taking its settings from
 * the state handler. The first composition builds and initializes a BlazeStoriesWidgetGridView and
 * stores it back in the handler. Later recompositions reuse that same view instead of creating
 * another one.
 */
package com.ixsafen.blazesdk.features.stories.widgets.compose.grid

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView

@Composable
@Keep
fun BlazeComposeStoriesWidgetGridView(modifier: Modifier, widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler) {
    val contract = widgetStoriesStateHandler.widgetNativeView
    // A handler that already holds a grid view reuses it as-is. A handler holding no view, or a
    // view of another type, gets a fresh grid view that replaces the stored one.
    val widget = if (contract is BlazeStoriesWidgetGridView) {
        contract
    } else {
        BlazeStoriesWidgetGridView(LocalContext.current).also {
            // The view is stored before initWidget runs so the handler owns this instance. Without
            // this step, every recomposition would build and initialize a new view.
            widgetStoriesStateHandler.widgetNativeView = it
            it.initWidget(
                layout = widgetStoriesStateHandler.widgetLayout,
                playerStyle = widgetStoriesStateHandler.playerStyle,
                source = widgetStoriesStateHandler.dataSourceType,
                cachingLevel = widgetStoriesStateHandler.cachingLevel,
                widgetId = widgetStoriesStateHandler.widgetId,
                widgetRemoteId = widgetStoriesStateHandler.widgetRemoteId,
                delegate = widgetStoriesStateHandler.widgetDelegate,
                shouldOrderWidgetByReadStatus = widgetStoriesStateHandler.shouldOrderWidgetByReadStatus,
                perItemStyleOverrides = widgetStoriesStateHandler.perItemStyleOverrides,
                onWidgetItemClickHandler = widgetStoriesStateHandler.onWidgetItemClickHandler,
            )
        }
    }
    // The factory returns the already resolved instance. The update block is empty, so handler
    // settings changed after creation are not pushed to the view.
    AndroidView(
        modifier = modifier,
        factory = { widget },
        update = {},
    )
}
