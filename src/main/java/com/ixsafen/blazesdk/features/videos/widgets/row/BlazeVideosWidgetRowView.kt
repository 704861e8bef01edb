/*
 * Builds a videos widget that shows its items in one horizontally scrolling row, by supplying the
 * row type, a linear spacing decoration and a linear layout manager to the shared base widget. The
 * decoration and the layout manager are each created once, when first requested, and the same
 * instance is returned every time after that. The decoration is built from the base widget's
 * widgetLayout.
 */
package com.ixsafen.blazesdk.features.videos.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.LinearItemSpacingDecoration

/**
 * An extension of [BlazeBaseVideosWidget] that provides functionality to create a widget instance of Row type.
 */
public class BlazeVideosWidgetRowView
@Keep
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseVideosWidget(context, attrs, defStyle, defStyleRes) {
    override fun getWidgetType(): WidgetType = WidgetType.ROW

    override fun getItemDecoration(): LinearItemSpacingDecoration = itemDecorationLazy

    // Built lazily so that every request returns one shared decoration instance.
    private val itemDecorationLazy: LinearItemSpacingDecoration by lazy { LinearItemSpacingDecoration(widgetLayout) }

    override fun getWidgetLayoutManager(): LinearLayoutManager = layoutManagerLazy

    private val layoutManagerLazy: LinearLayoutManager by lazy {
        // Items scroll left to right; the false argument keeps the layout from being reversed.
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
