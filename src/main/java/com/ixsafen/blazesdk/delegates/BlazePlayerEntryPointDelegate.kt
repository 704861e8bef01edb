package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Delegate interface for handling events from a player entry point, such as changes
 * in read status of stories, custom action button triggers, and in-player events.
 */
@Keep
public interface BlazePlayerEntryPointDelegate : BlazePlayerSourceDelegate {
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
        actionParam: String
    ): BlazeLinkActionHandleType {
        // Default used by any implementer that does not override this method: the link is reported
        // as DEEPLINK for every player type, container ID and actionParam. This includes a null
        // containerPlayerId or an empty actionParam, since none of the arguments are inspected. To
        // handle the link another way, override and return a different BlazeLinkActionHandleType.
        // Keep in mind that this return value is the only signal passed back to the caller.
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
        event: BlazePlayerEvent,
    ) {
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
        // Returning false means the CTA was not handled, matching the @return contract above. An
        // implementation that acts on the CTA itself should return true. Otherwise the caller
        // treats it as unhandled regardless of actionType or actionParam. Every other callback
        // here has an empty default, so overriding only this method leaves the rest of the event
        // flow unchanged.
        return false
    }

    /**
     * Invoked when a change in the read status of items is detected.
     *
     * @param playerType type of the player that triggered the change
     * @param containerPlayerId the specific data source ID related to the event
     * @param dataSourceStringRepresentation string representation of the data source
     * @param storyIsRead read status of the affected item
     * @param itemReadStatus read status of all items in the entry point
     */
    public fun onReadStatusChanged(
        playerType: BlazePlayerType,
        containerPlayerId: String?,
        dataSourceStringRepresentation: String,
        storyIsRead: Boolean,
        itemReadStatus: Map<String, Boolean>,
    ) {
    }

    /**
     * Called when the player appears.
     *
     * @param playerType the type of player that was triggered
     * @param containerPlayerId the specific data source ID related to the event
     */
    public override fun onPlayerDidAppear(playerType: BlazePlayerType, containerPlayerId: String?) {
    }
}
