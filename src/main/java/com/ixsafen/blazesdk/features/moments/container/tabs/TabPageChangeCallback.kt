/*
 * Keeps the host's tab state in step with the pager. A page selected while the pager is idle is
 * dispatched at once. Otherwise the dispatch waits in the shared pendingAction holder until the
 * scroll state turns idle. Dispatching restyles the tabs and updates the selected index. It shows
 * the tab bar and gradient once a tab container id is set, records the page's containerId and
 * reports the selection to the tabs delegate.
 */
package com.ixsafen.blazesdk.features.moments.container.tabs

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.isPagerIdle

import kotlin.jvm.internal.Ref

internal class TabPageChangeCallback(
    private val host: ContainerTabsHost,
    private val pendingAction: Ref.ObjectRef<(() -> Unit)?>,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val rv = host.binding.blazeTabItemsRV
        if (rv.isPagerIdle()) {
            dispatch(position)
        } else {
            // Deferred until the pager becomes idle
            pendingAction.element = { dispatch(position); pendingAction.element = null }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING,
            ViewPager2.SCROLL_STATE_SETTLING,
                -> host.isPageScrolling = true

            ViewPager2.SCROLL_STATE_IDLE -> {
                host.isPageScrolling = false
                host.binding.blazeTabItemsRV.isUserInputEnabled = true
                // Runs a deferred selection; the stored lambda clears pendingAction itself, so it
                // fires only once.
                pendingAction.element?.invoke()
            }
        }
    }

    private fun dispatch(position: Int) {

        // While the host has no tabsStyle, nothing is dispatched, not even the delegate call.
        host.tabsStyle?.let {

            host.updateStyle(it)

            host.updateSelectedIndex(position)

            if (host.tabSelectionState.tabContainerId != null) {
                host.binding.blazeTabItemsTabLayout.visibility = View.VISIBLE
                host.binding.blazeTabsGradient.visibility = View.VISIBLE
                if (!host.isPageScrolling) {
                    host.binding.blazeTabItemsRV.isUserInputEnabled = true
                }
            }

            // For an out-of-range position the recorded tabContainerId stays unchanged, and null
            // is passed to getSourceIdForTabsDelegate.
            val sourceId = host.tabItems.getOrNull(position)
                ?.containerId
                ?.also { host.tabSelectionState.tabContainerId = it }

            // The source id is null when the tabs have no adapter (disposed).
            host.containerTabsDelegate?.onTabSelected(
                BlazePlayerType.MOMENTS,
                host.tabsAdapter?.let { adapter -> adapter.getSourceIdForTabsDelegate(sourceId) },
                position
            )
        }
    }
}
