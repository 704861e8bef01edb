package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

@Keep
public interface BlazePlayerInContainerDelegate : BlazePlayerSourceDelegate {
    /**
     * Called when player body text link is triggered.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     * @param actionParam the action param URL
     * @return A [BlazeLinkActionHandleType] enum indicating whether the player body text link was handled or not.
     */
    public override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        actionParam: String,
    ): BlazeLinkActionHandleType {
        // Same default as the entry point delegate: DEEPLINK is returned without inspecting any
        // argument, so overriding is the only way to report the link differently.
        return BlazeLinkActionHandleType.DEEPLINK
    }

    /**
     * Notifies when a player event is triggered.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     * @param event the player event that was triggered
     */
    public override fun onPlayerEventTriggered(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        event: BlazePlayerEvent
    ) {
    }

    /**
     * Called when player did appear.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     */
    public override fun onPlayerDidAppear(playerType: BlazePlayerType, containerPlayerId: String?) {
    }

    /**
     * Called when data load starts.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, containerPlayerId: String?) {
        // empty method
    }

    /**
     * Called when data load ends.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     * @param index number of items currently returned
     * @param result result type of the load
     */
    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        index: Int,
        result: BlazeResult<Unit>,
    ) {
        // empty method
    }

    /**
     * Called when player did dismiss.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     */
    override fun onPlayerDidDismiss(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
    ) {
        // empty method
    }

    /**
     * Called when a player CTA is triggered.
     *
     * @param playerType type of player being used
     * @param containerPlayerId the specific data source ID related to the event
     * @param actionType the type of action triggered
     * @param actionParam the parameter associated with the action
     * @return whether the CTA was handled or not
     */
    override fun onTriggerCTA(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        actionType: BlazeCTAActionType,
        actionParam: String,
    ): Boolean {
        // False reports the CTA as not handled for every action type. Return true from an override
        // only when the app has fully handled the action.
        return false
    }
}
