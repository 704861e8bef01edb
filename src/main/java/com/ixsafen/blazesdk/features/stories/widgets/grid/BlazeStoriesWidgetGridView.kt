/*
 * Shows stories in a grid: it gives the base story widget a GridLayoutManager whose span count
 * comes from widgetLayout's updatedColumns, a grid spacing decoration built from the same
 * widgetLayout, and GRID as its widget type. The manager and the decoration are each built by a
 * lazy delegate on the first call to their getter, and the same instance is returned after that.
 */
package com.ixsafen.blazesdk.features.stories.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.GridItemSpacingDecoration

class BlazeStoriesWidgetGridView @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BlazeBaseStoryWidget(context, attrs, defStyleAttr, defStyleRes) {

    private val widgetKind: WidgetType = WidgetType.GRID

    override fun getItemDecoration(): GridItemSpacingDecoration {
        return itemDecorationLazy
    }

    private val itemDecorationLazy: GridItemSpacingDecoration by lazy {
        createItemDecoration()
    }

    override fun getWidgetLayoutManager(): GridLayoutManager {
        return layoutManagerLazy
    }

    override fun getWidgetType(): WidgetType {
        return widgetKind
    }

    private val layoutManagerLazy: GridLayoutManager by lazy {
        createLayoutManager(context)
    }

    private fun createLayoutManager(context: Context): GridLayoutManager {
        // The span count is read only once, when layoutManagerLazy is first accessed, so a later
        // change to updatedColumns does not resize this manager.
        return GridLayoutManager(context, widgetLayout.updatedColumns)
    }


    private fun createItemDecoration(): GridItemSpacingDecoration {
        return GridItemSpacingDecoration(widgetLayout)
    }
}
