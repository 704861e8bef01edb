package com.ixsafen.blazesdk.features.moments.container.tabs

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixsafen.blazesdk.databinding.SingleFrameBinding
import com.ixsafen.blazesdk.delegates.BlazePlayerContainerTabsDelegate
import com.ixsafen.blazesdk.delegates.BlazePlayerInContainerDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.moments.container.tabs.models.BlazeMomentsContainerTabItem
import com.ixsafen.blazesdk.features.moments.inline.BlazeMomentsInlinePlayer
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams

/**
 * An adapter for container tabs list
 *
 * @property playerStyle Style to be applied to all created players
 * @property containerTabsDelegate The delegate being notified of the tab players' events
 * @property notifyTabLayoutShouldShow Callback to show the tab layout
 * @property notifyTabLayoutShouldHide Callback to hide the tab layout
 * @property getSourceIdForTabsDelegate Provides the container tabs id to be forwarded to the container tabs delegate
 * @property lifecycleOwner Lifecycle owner of the tabs parent component required for the created players
 * @property storeOwner View model store owner to be used for players and view models of this adapter
 */

internal class ContainerTabsAdapter(
    private val playerStyle: BlazeMomentsPlayerStyle,
    private val containerTabsDelegate: BlazePlayerContainerTabsDelegate,
    private val notifyTabLayoutShouldShow: () -> Unit,
    private val notifyTabLayoutShouldHide: () -> Unit,
    val getSourceIdForTabsDelegate: (String?) -> String,
    private val lifecycleOwner: LifecycleOwner,
    private val storeOwner: ViewModelStoreOwner,
) : ListAdapter<BlazeMomentsContainerTabItem, ContainerTabsAdapter.TabViewHolder>(DIFF_CALLBACK) {

    /**
     * This is the tab whose player is embedded on bind. When it is null, every bound tab shows its
     * placeholder, because no position equals null.
     */
    var selectedIndex: Int? = null
    /**
     * This maps a bound position to its holder. Entries are removed by value when the holder is
     * recycled, so every position stored for that holder goes.
     */
    private val holders = mutableMapOf<Int, TabViewHolder>()

    inner class TabViewHolder(private val binding: SingleFrameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var player: BlazeMomentsInlinePlayer? = null

        // Each bind builds a new player for the item's containerId and replaces (and disposes) the
        // one held in player.
        fun bindItem(item: BlazeMomentsContainerTabItem) {
            // the player of an earlier bind of this holder goes first
            this.player?.disposeContainer()
            this.player = BlazeMomentsInlinePlayer(
                lifecycleOwner,
                storeOwner,
                binding.rootView,
                item.containerId,
                item.shouldOrderMomentsByReadStatus,
                item.dataSource,
                playerStyle,
                ContainerTabsPlayerDelegate(),
                item.cachePolicyLevel,
                item.momentsAdsConfigType,
            ).apply {
                // The tab layout is hidden when this player's first slide starts and shown again
                // when that slide is dismissed.
                setOnFirstTimeSlideStarted {
                    notifyTabLayoutShouldHide()
                }
                setOnFirstTimeSlideDismissed {
                    notifyTabLayoutShouldShow()
                }
            }
        }
    }

    /**
     * The item is bound before embedding, so the embed calls below act on the player just created
     * for this item.
     */
    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bindItem(getItem(position))
        holders[position] = holder
        // Only the selected position embeds and starts its player. Every other position, or all of
        // them while selectedIndex is null, gets the placeholder.
        selectedIndex.let {
            if (position != it) {
                holder.player?.embedPlaceholder()
            } else {
                holder.player?.embedPlayer(true)
            }
        }
    }

    /**
     * Plays the player of [position] and puts every other bound tab back to its placeholder; tabs
     * bound later follow [selectedIndex] when they are bound.
     */
    fun select(position: Int) {
        selectedIndex = position
        holders.forEach { (index, holder) ->
            if (index == position) holder.player?.embedPlayer(true) else holder.player?.embedPlaceholder()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder =
        TabViewHolder(
            SingleFrameBinding(
                FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                },
            ),
        )

    /**
     * A detached tab falls back to its placeholder, so a player scrolled out of view is not left
     * embedded.
     */
    override fun onViewDetachedFromWindow(holder: TabViewHolder) {
        holder.player?.embedPlaceholder()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Recycling disposes the holder's player container and drops the holder from holders.
     */
    override fun onViewRecycled(holder: TabViewHolder) {
        super.onViewRecycled(holder)
        releaseHolder(holder)
    }

    private fun releaseHolder(holder: TabViewHolder) {
        holder.player?.disposeContainer()
        // Removing through the values view also removes the matching map entries.
        holders.values.removeAll { it == holder }
    }

    /**
     * Every callback is forwarded to containerTabsDelegate with sourceId mapped through
     * getSourceIdForTabsDelegate. The tabs delegate never sees the raw per-tab id.
     */
    private inner class ContainerTabsPlayerDelegate : BlazePlayerInContainerDelegate {

        /**
         * Called when moments player finishes loading the data
         *
         * This method is called once a data load operation is completed, regardless of whether it was successful or not.
         * It provides information about the result of the data loading operation.
         *
         * @param playerType The type of Blaze player triggering the event.
         * @param sourceId The source ID associated with the data load completion.
         * @param dataSize The size of the loaded data in number of items.
         * @param result The result of the data load operation, encapsulated within a [BlazeResult] instance.
         */
        override fun onDataLoadComplete(
            playerType: BlazePlayerType,
            sourceId: String?,
            dataSize: Int,
            result: BlazeResult<Unit>
        ) {
            // An empty load for the selected tab brings the tab layout back. While selectedIndex
            // is null the comparison is against null, so a null sourceId with no items also shows
            // it.
            if (sourceId == selectedIndex?.let { getItem(it).containerId } && dataSize == 0) {
                notifyTabLayoutShouldShow()
            }
            containerTabsDelegate.onDataLoadComplete(
                playerType,
                getSourceIdForTabsDelegate(sourceId),
                dataSize,
                result
            )
        }

        /**
         * Called when moments data loading starts
         *
         * @param playerType The type of Blaze player providing the callback.
         * @param sourceId The source ID associated with the data loading event.
         */
        override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
            containerTabsDelegate.onDataLoadStarted(
                playerType, getSourceIdForTabsDelegate(sourceId)
            )
        }

        /**
         * Called after a moments player appears on screen
         *
         * @param playerType The type of Blaze player providing the callback.
         * @param sourceId The source ID associated with the event.
         */
        override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {
            // The tab layout is shown each time a tab player appears, before the delegate is
            // notified.
            notifyTabLayoutShouldShow()
            containerTabsDelegate.onPlayerDidAppear(
                playerType, getSourceIdForTabsDelegate(sourceId)
            )
        }


        /**
         * Called after a moments player dismisses from the screen
         *
         * @param playerType The type of Blaze player providing the callback.
         * @param sourceId The source ID associated with the event.
         */
        override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {
            containerTabsDelegate.onPlayerDidDismiss(
                playerType, getSourceIdForTabsDelegate(sourceId)
            )
        }

        /**
         * Called when a Player event occurs
         *
         * @param playerType The type of Blaze player providing the callback.
         * @param sourceId The source ID associated with the event.
         * @param event The Player event encapsulated within a [BlazePlayerEvent] instance.
         */
        override fun onPlayerEventTriggered(
            playerType: BlazePlayerType,
            sourceId: String?,
            event: BlazePlayerEvent
        ) {
            containerTabsDelegate.onPlayerEventTriggered(
                playerType,
                getSourceIdForTabsDelegate(sourceId),
                event,
            )
        }

        /**
         * Called when a CTA is triggered in the player of chosen player type
         *
         * @param playerType The type of Blaze player providing the callback.
         * @param sourceId The source ID associated with the event.
         * @param actionType The type of CTA Action encapsulated within a [BlazeCTAActionType]
         * enum instance.
         * @param actionParam The action parameter of the triggered CTA.
         * @return The container tabs delegate's result.
         */
        override fun onTriggerCTA(
            playerType: BlazePlayerType,
            sourceId: String?,
            actionType: BlazeCTAActionType,
            actionParam: String
        ): Boolean = containerTabsDelegate.onTriggerCTA(
            playerType,
            getSourceIdForTabsDelegate(sourceId),
            actionType,
            actionParam
        )

        /**
         * Called when a link in the player body is triggered
         *
         * @param playerType The type of Blaze player providing the callback.
         * @param sourceId The source ID associated with the event.
         * @param actionParam The link that was triggered in the player body.
         * @return The type of action handling for the body link.
         */
        override fun onTriggerPlayerBodyTextLink(
            playerType: BlazePlayerType, sourceId: String?, actionParam: String
        ): BlazeLinkActionHandleType = containerTabsDelegate.onTriggerPlayerBodyTextLink(
            playerType, getSourceIdForTabsDelegate(sourceId), actionParam
        )

        /**
         * Called when custom action button in the player of chosen player type used
         *
         * @param playerType The type of Blaze player that triggered the event.
         * @param sourceId The ID of the source that triggered the event.
         * @param customParams An instance of [BlazePlayerCustomActionButtonParams]
         * associated with the custom user action.
         */
        override fun onTriggerCustomActionButton(
            playerType: BlazePlayerType,
            sourceId: String?,
            customParams: BlazePlayerCustomActionButtonParams
        ) = containerTabsDelegate.onTriggerCustomActionButton(
            playerType,
            getSourceIdForTabsDelegate(sourceId),
            customParams,
        )
    }

    companion object {
        /**
         * One ItemCallback instance is shared by all adapter instances.
         */
        val DIFF_CALLBACK = ContainerTabItemDiffCallback()
    }
}
