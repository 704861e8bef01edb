/*
 * Open base for the widget spacing decorations; it takes a layout but neither stores it nor
 * overrides the offsets.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal open class BlazeWidgetItemDecoration(blazeWidgetLayout: BlazeWidgetLayout) :
    RecyclerView.ItemDecoration()
