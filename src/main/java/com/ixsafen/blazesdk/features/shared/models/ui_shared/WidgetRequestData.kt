package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

/**
 * Holds the data for a widget.
 *
 * @property widgetRemoteId The remote ID of the widget.
 * @property originalDataSourceType The data source type of the widget.
 */
internal data class WidgetRequestData(
    val widgetRemoteId: String,
    val originalDataSourceType: BlazeDataSourceType,
)
