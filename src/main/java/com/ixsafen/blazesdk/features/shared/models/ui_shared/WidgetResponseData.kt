package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * Holds the response data for a widget, including its layout configuration and data source.
 *
 * @property widgetLayout The layout configuration for the widget.
 * @property dataSource The data source for the widget.
 */
internal data class WidgetResponseData(
    val widgetLayout: BlazeWidgetLayout,
    val dataSource: BlazeDataSourceType,
)
