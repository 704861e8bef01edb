/*
 * Gives the base moments widget what it needs to show moments in a grid: the GRID widget type, a
 * spacing decoration, and a grid layout manager. The decoration and the layout manager are both
 * built from widgetLayout.
 */
package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.GridItemSpacingDecoration

class BlazeMomentsWidgetGridView
@Keep
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseMomentsWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * `override` fields which can be use to customize the Moments widget.
     */
    override fun getWidgetType(): WidgetType = WidgetType.GRID

    override fun getItemDecoration(): GridItemSpacingDecoration = itemDecorationLazy

    // Built once, on first access, so getItemDecoration always returns this same instance.
    private val itemDecorationLazy: GridItemSpacingDecoration by lazy {
        GridItemSpacingDecoration(widgetLayout)
    }

    override fun getWidgetLayoutManager(): GridLayoutManager = layoutManagerLazy

    // The column count is read from widgetLayout only once, when this is first created.
    private val layoutManagerLazy: GridLayoutManager by lazy {
        GridLayoutManager(context, widgetLayout.updatedColumns)
    }
}
