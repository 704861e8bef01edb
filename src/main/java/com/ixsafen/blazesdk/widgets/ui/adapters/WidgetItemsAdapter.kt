/*
 * Shows widget items in a RecyclerView and binds each one to a custom item view that gets its own
 * copy of the widget layout. ListAdapter diffs submitted lists through WidgetItemDiffCallback. It
 * calls onCreateViewHolder, which inflates the item binding and sizes it for grid or row display.
 * It then calls onBindViewHolder, which builds the item's layout from widgetLayout plus any
 * matching perItemStyleOverrides and passes it to initVariables. Clicks play a click animation and
 * report the item with an animated or static thumbnail format, chosen by comparing the position
 * with animatedPosition. Recycled holders stop their animated thumbnail.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.databinding.WidgetItemBinding
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.utils.ui.ContainerSizeProvider
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView

internal class WidgetItemsAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    var widgetLayout: BlazeWidgetLayout,
    var perItemStyleOverrides: MutableMap<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val onWidgetClicked: (
        widgetItem: WidgetItemModel,
        thumbnailFormat: ThumbnailFormat,
    ) -> Unit,
    private val onWidgetDrew: (Int, Int, Float, Int, Int) -> Unit,
    private val accessibilityIdentifierPrefix: String,
    private val blazeViewType: BlazeViewType,
    private val widgetId: String,
) : ListAdapter<WidgetItemModel, RecyclerView.ViewHolder>(WidgetItemDiffCallback()) {

    /**
     * Set while the adapter is attached to a RecyclerView and null after detach.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Adapter position whose thumbnail counts as animated; -1 matches no adapter position. It is
     * read only when a click happens, to choose the reported ThumbnailFormat.
     */
    var animatedPosition = -1

    // Handle attaching and detaching from RecyclerView lifecycle
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Stops the item view's animated thumbnail before the holder is reused for another item. The
     * cast holds because onCreateViewHolder creates only WidgetItemViewHolder instances.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as WidgetItemViewHolder).binding.widgetItemView.stopAnimatedThumbnail()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as WidgetItemViewHolder).bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WidgetItemViewHolder(
            containerSizeProvider = containerSizeProvider,
            binding =
                WidgetItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            onWidgetClicked = onWidgetClicked,
            onWidgetDrew = onWidgetDrew,
        )
    }

    /**
     * Inner class, so bind reads the adapter's current widgetLayout, perItemStyleOverrides,
     * blazeViewType and accessibilityIdentifierPrefix each time it runs. Replacing those vars
     * affects only the binds that happen afterwards.
     */
    private inner class WidgetItemViewHolder(
        private val containerSizeProvider: ContainerSizeProvider,
        val binding: WidgetItemBinding,
        private val onWidgetClicked: (
            widgetItem: WidgetItemModel,
            thumbnailFormat: ThumbnailFormat,
        ) -> Unit,
        private val onWidgetDrew: (Int, Int, Float, Int, Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClicked(
            position: Int,
            widgetItemsAdapter: WidgetItemsAdapter,
            widgetItemViewHolder: WidgetItemViewHolder,
            widgetItem: WidgetItemModel,
            itemView: View,
        ) {
            itemView.startAnimation(
                AnimationUtils.loadAnimation(itemView.context, R.anim.click_animation)
            )

            // Example: with animatedPosition 3, a click on position 3 reports ANIMATED and a click
            // on position 2 reports STATIC; with -1, every click reports STATIC.
            val thumbnailFormat = if (position == widgetItemsAdapter.animatedPosition) {
                ThumbnailFormat.ANIMATED
            } else {
                ThumbnailFormat.STATIC
            }
            widgetItemViewHolder.onWidgetClicked.invoke(
                widgetItem,
                thumbnailFormat,
            )
        }

        /**
         * Sizing depends only on blazeViewType, so it runs once per holder instead of on every
         * bind. Grid cells fill the column width and wrap their height. Row cells fill the row
         * height and wrap their width.
         */
        init {
            when (blazeViewType) {
                BlazeViewType.GRID_VIEW -> {
                    binding.itemContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.itemContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.widgetItemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.widgetItemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                BlazeViewType.ROW_VIEW -> {
                    binding.itemContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.itemContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.widgetItemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.widgetItemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        fun bind(widgetItem: WidgetItemModel, position: Int) {
            // Handle item click and animation
            binding.root.setOnClickListener {
                onItemClicked(position, this@WidgetItemsAdapter, this, widgetItem, it)
            }

            // A deep copy keeps per-item overrides confined to this item and leaves the shared
            // widgetLayout unchanged for other items.
            val updatedExtraInfoWidgetLayout = widgetLayout.blazeDeepCopy()

            val extraInfo = widgetItem.extraInfo

            updatedExtraInfoWidgetLayout.apply {
                // Only the first extra info entry with a matching override is applied
                for ((key, value) in extraInfo) {
                    // An override matches when both its mapping key and value equal this extra
                    // info entry; if several overrides match, the first in the map's iteration
                    // order wins.
                    val widgetItemStyleOverride = perItemStyleOverrides.entries.firstOrNull {
                        it.key.key == key && it.key.value == value
                    }
                    // Entries with no matching override are skipped, and the loop tries the next
                    // entry.
                    val styleOverrides = widgetItemStyleOverride?.value ?: continue

                    // Null fields in the override keep the copied layout's existing border, status
                    // indicator or badge.
                    styleOverrides.imageBorder?.let { widgetItemStyle.image.border = it }
                    styleOverrides.statusIndicator?.let { widgetItemStyle.statusIndicator = it }
                    styleOverrides.badge?.let { widgetItemStyle.badge = it }
                    break
                }
            }
            // Example: prefix "widget" at position 4 gives "widget_4".
            val accessibilityId = "${accessibilityIdentifierPrefix}_$position"

            binding.widgetItemView.initVariables(
                containerSizeProvider = containerSizeProvider,
                item = widgetItem,
                viewType = blazeViewType,
                widgetLayout = updatedExtraInfoWidgetLayout,
                onWidgetDrew = onWidgetDrew,
                accessibilityId = accessibilityId,
            )
        }
    }
}
