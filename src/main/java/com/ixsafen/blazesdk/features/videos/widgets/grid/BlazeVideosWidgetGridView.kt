/*
 * Builds a videos widget that lays its items out in a grid, by supplying the grid type, a grid
 * spacing decoration and a grid layout manager to the shared base widget. The decoration and the
 * layout manager are each created once, when first requested, and the same instance is returned
 * every time after that. Both are built from the base widget's widgetLayout.
 */
package com.ixsafen.blazesdk.features.videos.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.GridItemSpacingDecoration

/**
 * An extension of [BlazeBaseVideosWidget] that provides functionality to create a widget instance of Grid type.
 */
public class BlazeVideosWidgetGridView
@Keep
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseVideosWidget(context, attrs, defStyle, defStyleRes) {
    override fun getWidgetType(): WidgetType = WidgetType.GRID

    override fun getItemDecoration(): GridItemSpacingDecoration = itemDecorationLazy

    // Built on first access from widgetLayout, so later calls return the same decoration rather
    // than adding a new one.
    private val itemDecorationLazy: GridItemSpacingDecoration by lazy { GridItemSpacingDecoration(widgetLayout) }

    override fun getWidgetLayoutManager(): GridLayoutManager = layoutManagerLazy

    private val layoutManagerLazy: GridLayoutManager by lazy {
        // The column count is read from widgetLayout.updatedColumns only once, when the manager is
        // first created.
        GridLayoutManager(context, widgetLayout.updatedColumns)
    }
}
