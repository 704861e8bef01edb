package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * The delegate of a moments container with tabs: the events of every tab's player, under the
 * container's own source id, and the choice of a tab.
 */
@Keep
public interface BlazePlayerContainerTabsDelegate : BlazePlayerInContainerDelegate {
    /**
     * Called when a tab is selected
     *
     * @param playerType The type of Blaze player the tabs hold.
     * @param containerPlayerId The source ID of the tabs container.
     * @param index The position of the selected tab.
     */
    public fun onTabSelected(playerType: BlazePlayerType, containerPlayerId: String?, index: Int) {
    }
}
