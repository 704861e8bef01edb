/*
 * Shows stories in one horizontal row: it gives the base story widget a horizontal
 * LinearLayoutManager, a linear spacing decoration built from widgetLayout, and ROW as its widget
 * type. Each object is built by its lazy delegate on the first call to its getter, and the same
 * instance is returned after that.
 */
package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.LinearItemSpacingDecoration

class BlazeStoriesWidgetRowView @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BlazeBaseStoryWidget(context, attrs, defStyleAttr, defStyleRes) {

    private val widgetKind: WidgetType = WidgetType.ROW

    override fun getWidgetLayoutManager(): LinearLayoutManager {
        return layoutManagerLazy
    }

    override fun getWidgetType(): WidgetType {
        return widgetKind
    }

    private val layoutManagerLazy: LinearLayoutManager by lazy {
        createLayoutManager(context)
    }

    override fun getItemDecoration(): LinearItemSpacingDecoration {
        return itemDecorationLazy
    }

    private val itemDecorationLazy: LinearItemSpacingDecoration by lazy {
        createItemDecoration()
    }

    private fun createLayoutManager(context: Context): LinearLayoutManager {
        // Passing false keeps the items in start-to-end order instead of reversing them.
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun createItemDecoration(): LinearItemSpacingDecoration {
        // widgetLayout is read when the decoration is first requested, not when the view is
        // constructed.
        return LinearItemSpacingDecoration(widgetLayout)
    }
}
