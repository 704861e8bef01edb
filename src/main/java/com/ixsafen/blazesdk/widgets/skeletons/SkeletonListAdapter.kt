/*
 * Shows a list of placeholder rows whose items are plain Unit values, so only the list's length
 * matters. Each holder inflates SkeletonItemBinding and sizes its container and skeleton view once
 * at creation, based on row or grid view type. Binding passes the size provider, view type and
 * current widgetLayout to setupSkeleton. Any error during binding goes to the SDK's catcher.
 */
package com.ixsafen.blazesdk.widgets.skeletons

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.databinding.SkeletonItemBinding
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.utils.ui.ContainerSizeProvider

internal class SkeletonListAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    private var widgetLayout: BlazeWidgetLayout,
    private val blazeViewType: BlazeViewType
) : ListAdapter<Unit, RecyclerView.ViewHolder>(SkeletonDiffCallback()) {

    inner class SkeletonViewHolder(val containerSizeProvider: ContainerSizeProvider, val binding: SkeletonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Row items wrap their width and fill the height. Grid items fill the width, the
            // container wraps its height and the skeleton fills it.
            when (blazeViewType) {
                BlazeViewType.ROW_VIEW -> {
                    binding.container.layoutParams.width = WRAP_CONTENT
                    binding.container.layoutParams.height = MATCH_PARENT
                    binding.skeletonView.layoutParams.width = WRAP_CONTENT
                    binding.skeletonView.layoutParams.height = MATCH_PARENT
                }
                BlazeViewType.GRID_VIEW -> {
                    binding.container.layoutParams.width = MATCH_PARENT
                    binding.container.layoutParams.height = WRAP_CONTENT
                    binding.skeletonView.layoutParams.width = MATCH_PARENT
                    binding.skeletonView.layoutParams.height = MATCH_PARENT
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SkeletonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkeletonViewHolder(containerSizeProvider, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only SkeletonViewHolder, so this cast holds. The position is
        // unused because Unit items carry no data.
        holder as SkeletonViewHolder
        try {
            // widgetLayout is read at bind time, so a holder bound later picks up the adapter's
            // current value.
            holder.binding.skeletonView.setupSkeleton(holder.containerSizeProvider, blazeViewType, widgetLayout)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
