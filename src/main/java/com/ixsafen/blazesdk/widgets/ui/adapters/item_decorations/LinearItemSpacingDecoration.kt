/*
 * Adds the full horizontal spacing after every item except the last. It goes on the right edge in
 * left-to-right layouts and on the left edge in RTL. Errors go to BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.extentions.isLayoutRtl
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class LinearItemSpacingDecoration(private val widgetLayout: BlazeWidgetLayout) : BlazeWidgetItemDecoration(widgetLayout) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        try {
            val position = parent.getChildAdapterPosition(view)
            // Without an adapter there is no item count, so the offsets are left unchanged.
            val adapter = parent.adapter ?: return
            // Example: with 5 items, position 4 is last and gets a 0 offset.
            val isLast = position == adapter.itemCount - 1
            if (parent.isLayoutRtl()) {
                outRect.left = if (isLast) 0 else widgetLayout.horizontalItemsSpacing.toPx
            } else {
                outRect.right = if (isLast) 0 else widgetLayout.horizontalItemsSpacing.toPx
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
