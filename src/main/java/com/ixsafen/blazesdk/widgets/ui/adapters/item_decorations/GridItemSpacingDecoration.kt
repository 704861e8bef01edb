/*
 * Computes grid item offsets from the adapter position and updatedColumns. Inner edges get half
 * the horizontal or vertical spacing, so two neighbours together make one full gap, and outer
 * horizontal edges keep the incoming outRect values. Any throwable is passed to
 * BlazeSDK.globalThrowableCatcher instead of propagating out of layout.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.extentions.isLayoutRtl
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class GridItemSpacingDecoration(private val widgetLayout: BlazeWidgetLayout) :
    BlazeWidgetItemDecoration(widgetLayout) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        try {
            // Example: with 3 columns, position 7 sits in column 1 of row 2.
            val column = parent.getChildAdapterPosition(view) %
                widgetLayout.updatedColumns
            val row = parent.getChildAdapterPosition(view) / widgetLayout.updatedColumns
            // In RTL, column 0 is on the right, so the outer-edge checks swap sides.
            if (parent.isLayoutRtl()) {
                outRect.right =
                    if (column == 0) outRect.right else widgetLayout.horizontalItemsSpacing.toPx / 2
                outRect.left =
                    if (column == widgetLayout.updatedColumns - 1) outRect.left else widgetLayout.horizontalItemsSpacing.toPx / 2
            } else {
                outRect.left =
                    if (column == 0) outRect.left else widgetLayout.horizontalItemsSpacing.toPx / 2
                outRect.right =
                    if (column == widgetLayout.updatedColumns - 1) outRect.right else widgetLayout.horizontalItemsSpacing.toPx / 2
            }
            // The first row gets only a bottom offset and middle rows get both. Example: 7 items
            // in 3 columns make ceil(7/3) = 3 rows, so row 2 is the last row and gets only a top
            // offset.
            if (row == 0) {
                outRect.bottom = widgetLayout.verticalItemsSpacing.toPx / 2
            } else if (row == Math.ceil((parent.adapter?.itemCount ?: 0).toDouble() / (widgetLayout.updatedColumns).toDouble()).toInt() - 1) {
                outRect.top = widgetLayout.verticalItemsSpacing.toPx / 2
            } else {
                outRect.top = widgetLayout.verticalItemsSpacing.toPx / 2
                outRect.bottom = widgetLayout.verticalItemsSpacing.toPx / 2
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
