package com.ixsafen.blazesdk.features.stories.widgets.compose

import androidx.annotation.Keep
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState

/**
 * What a Compose stories widget is built from, kept across recompositions together with the
 * widget view it created, so the host can reload that view.
 */
@Keep
class BlazeComposeWidgetStoriesStateHandler @JvmOverloads constructor(
    val widgetId: String,
    layout: BlazeWidgetLayout,
    val dataSourceType: BlazeDataSourceType,
    blazeWidgetDelegate: BlazeWidgetDelegate,
    val playerStyle: BlazeStoryPlayerStyle? = null,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val widgetRemoteId: String? = null,
    val shouldOrderWidgetByReadStatus: Boolean = true,
    val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>? = null,
    val onWidgetItemClickHandler: ((itemId: String) -> BlazeWidgetItemClickHandlerState)? = null,
) {
    val widgetLayout: BlazeWidgetLayout = layout
    val widgetDelegate: BlazeWidgetDelegate = blazeWidgetDelegate

    /** The widget view built for this state; null until the composable first runs. */
    var widgetNativeView: BlazeBaseStoryWidget? = null

    /** Reloads the widget's stories; does nothing before the widget exists. */
    fun reloadData(useCacheIfAvailable: Boolean = true) {
        widgetNativeView?.reloadData(useCacheIfAvailable)
    }
}
