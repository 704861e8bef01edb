/*
 * Embeds the row-style stories widget in Compose. The public composable only forwards to
 * CreateWidgetCompose. That function reuses the BlazeStoriesWidgetRowView kept in the state
 * handler, or builds, initializes and stores a new one. When the caller opts in, the modifier
 * gains visibility callbacks tied to that view and the handler's layout. The view is then hosted
 * through AndroidView.
 */
package com.ixsafen.blazesdk.features.stories.widgets.compose.row

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.widgets.ui.compose.blazeWidgetComposeOnVisibilityCallbacks

/**
 * Because useOnModifierCallbacks defaults to false, callers get their plain modifier unless they
 * opt in to the visibility callbacks.
 */
@Composable
@Keep
fun BlazeComposeStoriesWidgetRowView(
    modifier: Modifier,
    widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler,
    useOnModifierCallbacks: Boolean = false,
) {
    CreateWidgetCompose(
        modifier,
        widgetStoriesStateHandler,
        useOnModifierCallbacks,
    )
}

@Composable
internal fun CreateWidgetCompose(
    modifier: Modifier,
    handler: BlazeComposeWidgetStoriesStateHandler,
    useOnModifierCallbacks: Boolean,
) {
    val contract = handler.widgetNativeView
    // The type check means a handler that was previously given a grid view, or any view that is
    // not a row view, gets a new row view in its place.
    val widget = if (contract is BlazeStoriesWidgetRowView) {
        contract
    } else {
        BlazeStoriesWidgetRowView(LocalContext.current).also {
            // The new view is saved into the handler before initialization so that the next
            // recomposition takes the reuse branch above.
            handler.widgetNativeView = it
            it.initWidget(
                layout = handler.widgetLayout,
                playerStyle = handler.playerStyle,
                source = handler.dataSourceType,
                cachingLevel = handler.cachingLevel,
                widgetId = handler.widgetId,
                widgetRemoteId = handler.widgetRemoteId,
                delegate = handler.widgetDelegate,
                shouldOrderWidgetByReadStatus = handler.shouldOrderWidgetByReadStatus,
                perItemStyleOverrides = handler.perItemStyleOverrides,
                onWidgetItemClickHandler = handler.onWidgetItemClickHandler,
            )
        }
    }


    // The visibility callbacks are attached to the concrete widget instance, so this modifier can
    // only be built after the view has been resolved.
    val widgetModifier = when {
        useOnModifierCallbacks ->
            modifier.blazeWidgetComposeOnVisibilityCallbacks(widget, handler.widgetLayout)
        else -> modifier
    }

    // The factory hands back the held instance. Because update does nothing, later edits to the
    // handler do not reach a view that has already been created.
    AndroidView(
        modifier = widgetModifier,
        factory = { widget },
        update = {},
    )
}
