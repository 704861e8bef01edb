/*
 * Tells ListAdapter's DiffUtil to match widget items by id while reporting every matched pair as
 * changed, so matched items are treated as needing a rebind on each submitted list.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel

internal class WidgetItemDiffCallback : DiffUtil.ItemCallback<WidgetItemModel>() {
    override fun areItemsTheSame(oldItem: WidgetItemModel, newItem: WidgetItemModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WidgetItemModel, newItem: WidgetItemModel): Boolean {
        return false
    }
}
