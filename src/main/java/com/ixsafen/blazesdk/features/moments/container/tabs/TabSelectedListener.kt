/*
 * Turns a tap on a tab into a smooth pager scroll to the same position; reselecting or leaving a
 * tab does nothing.
 */
package com.ixsafen.blazesdk.features.moments.container.tabs

import com.ixsafen.blazesdk.databinding.ContainerTabsBinding
import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(private val binding: ContainerTabsBinding) :
    TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        binding.blazeTabItemsRV.setCurrentItem(tab.position, true)
    }
}
