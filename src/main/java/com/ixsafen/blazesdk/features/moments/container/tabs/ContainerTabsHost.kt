package com.ixsafen.blazesdk.features.moments.container.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.tabs.TabLayoutMediator
import com.ixsafen.blazesdk.databinding.ContainerTabsBinding
import com.ixsafen.blazesdk.delegates.BlazePlayerContainerTabsDelegate
import com.ixsafen.blazesdk.features.moments.container.tabs.models.BlazeMomentsContainerTabItem
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsTabsConfigurations
import kotlin.jvm.internal.Ref

/**
 * The moments container with tabs: a tab layout over a pager whose pages are the tabs' inline
 * moments players ([ContainerTabsAdapter]); the selected tab's player plays, the others show their
 * placeholders. The tabs delegate hears every tab player's events under [containerId].
 */
internal class ContainerTabsHost(
    parent: ViewGroup,
    val containerId: String,
    val tabItems: List<BlazeMomentsContainerTabItem>,
    playerStyle: BlazeMomentsPlayerStyle,
    val containerTabsDelegate: BlazePlayerContainerTabsDelegate?,
    val tabsStyle: BlazeMomentsTabsConfigurations?,
    lifecycleOwner: LifecycleOwner,
    storeOwner: ViewModelStoreOwner,
) {
    val binding: ContainerTabsBinding = ContainerTabsBinding.inflate(LayoutInflater.from(parent.context), parent, true)

    /** Set while the pager is dragged or settles. */
    var isPageScrolling = false

    /** The tab whose players were last selected. */
    class TabSelectionState(var tabContainerId: String? = null)

    val tabSelectionState = TabSelectionState()

    /** The pages' adapter while the tabs are shown. */
    var tabsAdapter: ContainerTabsAdapter? = ContainerTabsAdapter(
        playerStyle = playerStyle,
        containerTabsDelegate = containerTabsDelegate ?: object : BlazePlayerContainerTabsDelegate {},
        notifyTabLayoutShouldShow = { setTabLayoutVisible(true) },
        notifyTabLayoutShouldHide = { setTabLayoutVisible(false) },
        getSourceIdForTabsDelegate = { containerId },
        lifecycleOwner = lifecycleOwner,
        storeOwner = storeOwner,
    )
        private set

    init {
        binding.blazeTabItemsRV.adapter = tabsAdapter
        tabsAdapter?.submitList(tabItems)
        TabLayoutMediator(binding.blazeTabItemsTabLayout, binding.blazeTabItemsRV) { tab, position ->
            tab.text = tabItems[position].title
        }.attach()
        binding.blazeTabItemsRV.registerOnPageChangeCallback(TabPageChangeCallback(this, Ref.ObjectRef()))
    }

    /** Places the tabs below the header buttons the tabs configuration names; the configuration is in use from now on. */
    fun updateStyle(style: BlazeMomentsTabsConfigurations) {
        style.isActive = true
        val params = binding.blazeTabItemsTabLayout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin != style.headerButtonsTopMargin.toPx) {
            params.topMargin = style.headerButtonsTopMargin.toPx
            binding.blazeTabItemsTabLayout.layoutParams = params
        }
    }

    /** The player of [position] plays; the one selected before falls back to its placeholder. */
    fun updateSelectedIndex(position: Int) {
        val adapter = tabsAdapter ?: return
        if (adapter.selectedIndex != position) adapter.select(position)
    }

    /** Takes the tabs off the screen and disposes their players. */
    fun dispose() {
        binding.blazeTabItemsRV.adapter = null
        tabsAdapter = null
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }

    private fun setTabLayoutVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.blazeTabItemsTabLayout.visibility = visibility
        binding.blazeTabsGradient.visibility = visibility
    }
}
