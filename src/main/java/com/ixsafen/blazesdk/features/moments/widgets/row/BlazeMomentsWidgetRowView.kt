/*
 * Gives the base moments widget what it needs to show moments in a single horizontal row: the ROW
 * widget type, a linear spacing decoration built from widgetLayout, and a horizontal linear layout
 * manager.
 */
package com.ixsafen.blazesdk.features.moments.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.LinearItemSpacingDecoration

class BlazeMomentsWidgetRowView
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
    override fun getWidgetType(): WidgetType = WidgetType.ROW

    override fun getItemDecoration(): LinearItemSpacingDecoration = itemDecorationLazy

    // Created lazily on first use, so getItemDecoration always returns the same instance, and
    // widgetLayout is read only at that moment.
    private val itemDecorationLazy: LinearItemSpacingDecoration by lazy {
        LinearItemSpacingDecoration(widgetLayout)
    }

    override fun getWidgetLayoutManager(): LinearLayoutManager = layoutManagerLazy

    private val layoutManagerLazy: LinearLayoutManager by lazy {
        // The false argument keeps items in normal order, starting from the layout's start edge.
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
