package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams

/**
 * Base delegate interface for handling events from a player, such as data loading,
 * appearance and dismissal, CTA and link triggers, and in-player events.
 */
@Keep
public interface BlazePlayerSourceDelegate {
    /**
     * Called when data load starts.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     */
    fun onDataLoadStarted(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
    )

    /**
     * Called when data load ends.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     * @param index number of items currently returned
     * @param result result type of the load
     */
    fun onDataLoadComplete(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        index: Int,
        result: BlazeResult<Unit>,
    )

    /**
     * A callback invoked when the player did dismiss.
     *
     * This callback provides information about the type of player that triggered the event.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     */
    fun onPlayerDidDismiss(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
    )

    /**
     * A callback invoked when the player did appear.
     *
     * This callback provides information about the type of player that triggered the event.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     */
    fun onPlayerDidAppear(playerType: BlazePlayerType, containerPlayerId: String?)

    /**
     * Called when player body text link is triggered.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     * @param actionParam the action param URL
     * @return A [BlazeLinkActionHandleType] enum indicating whether the player body text link was handled or not.
     */
    fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        actionParam: String,
    ): BlazeLinkActionHandleType

    /**
     * Notifies when a player event is triggered.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     * @param event the player event that was triggered
     */
    fun onPlayerEventTriggered(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        event: BlazePlayerEvent,
    )

    /**
     * Called when a player CTA is triggered.
     *
     * @param playerType type of player being used
     * @param containerPlayerId the specific data source ID related to the event
     * @param actionType the type of action triggered
     * @param actionParam the parameter associated with the action
     * @return whether the CTA was handled or not
     */
    fun onTriggerCTA(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        actionType: BlazeCTAActionType,
        actionParam: String,
    ): Boolean

    /**
     * Called when a custom action button is tapped.
     *
     * @param playerType the type of player triggering the event
     * @param containerPlayerId the specific data source ID related to the event
     * @param customParams custom parameters provided by the user on the button click
     */
    fun onTriggerCustomActionButton(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        customParams: BlazePlayerCustomActionButtonParams,
    ) {
    }
}
