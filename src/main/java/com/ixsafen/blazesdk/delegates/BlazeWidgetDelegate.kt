package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep

import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Delegate for handling widget events and interactions with the Blaze SDK.
 * This delegate provides callbacks for item clicks, player interactions,
 * and data loading states.
 */
@Keep
interface BlazeWidgetDelegate : BlazePlayerSourceDelegate {

    /**
     * Called when an item within the widget is clicked.
     *
     * @param widgetId The identifier of the widget where the click occurred, or `null`.
     * @param itemId The identifier of the clicked item.
     * @param itemTitle The title of the clicked item.
     */
    fun onItemClicked(
        widgetId: String?,
        itemId: String,
        itemTitle: String
    ) {
        // Default empty implementation.
    }

    /**
     * Because these overrides have bodies, a class implementing this interface only needs to
     * override the callbacks it uses, and the rest do nothing.
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
        // Default empty implementation.
    }

    /**
     * The default ignores contentCount and result, so a load outcome goes unnoticed unless this is
     * overridden.
     */
    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        contentCount: Int,
        result: BlazeResult<Unit>
    ) {
        // Default empty implementation.
    }

    /**
     * The default returns false for every action type and parameter, so an implementer that needs
     * another answer must override this.
     */
    override fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: BlazeCTAActionType,
        actionParam: String
    ): Boolean {
        // Default implementation returns false.
        return false
    }

    /**
     * Without an override, every body-text link gets DEEPLINK, whatever actionParam holds.
     */
    override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String
    ): BlazeLinkActionHandleType {
        // Default implementation returns BlazeLinkActionHandleType.DEEPLINK.
        return BlazeLinkActionHandleType.DEEPLINK
    }

    override fun onPlayerEventTriggered(
        playerType: BlazePlayerType,
        sourceId: String?,
        event: BlazePlayerEvent
    ) {
        // Default empty implementation.
    }

    override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {
        // Default empty implementation.
    }

    override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {
        // Default empty implementation.
    }
}
