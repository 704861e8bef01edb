package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.features.moments.players.viewmodels.createMomentPlayerInteractionProps
import com.ixsafen.blazesdk.features.moments.players.viewmodels.postInteractionEvent
import com.ixsafen.blazesdk.interactions.InteractionSender
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Bridges to MomentsPlayerViewModel for what the player view asks of it under names the view model
// does not hold (its own loaders LoadMomentsAndUpdate/UpdateCurrentIndex/SendInteractionAnswer are
// private and not built).

/**
 * Sets the view model up for the player's [args] and gives it the moments of the entry the player
 * was opened from ([MomentsArgs.entryId]): those the widget cached under that key, else the moment
 * the player was started with, fetched by its id. Returns the playables the pager shows.
 */
internal suspend fun MomentsPlayerViewModel.loadEntryMoments(args: MomentsArgs): List<Playable> {
    entryId = args.entryId
    playerStyle = args.playerStyle
    widgetType = args.widgetType
    cachingLevel = args.cachingLevel
    var moments = momentsRepo.getCachedMoments(args.entryId)
    val momentId = args.momentId
    if (moments.isEmpty() && momentId != null) {
        momentsRepo.getMoments(BlazeDataSourceType.Ids(listOf(momentId)), args.entryId, false)
        moments = momentsRepo.getCachedMoments(args.entryId)
    }
    applyAdsToMoments(moments, args.momentsAdsConfigType)
    return playables
}

/** The viewer answered the current moment's interaction: the answer goes to the back end, then to analytics. */
internal fun MomentsPlayerViewModel.postInteractionAnswer(interactionId: String, interactionType: String, response: String) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            if (InteractionSender.sendAnswer(interactionId, interactionType, response) is SuccessResult<*>) {
                (currentPlayable?.item as? PlayerItem.MomentItem)?.let {
                    postInteractionEvent(EventActionName.INTERACTION_ANSWER, createMomentPlayerInteractionProps(it))
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}

/** The connection is back: the current moment is prepared again from where it stopped. */
internal fun MomentsPlayerViewModel.onConnectionRestored() {
    currentPlayable?.let { basePrepareMediaFor(it, currentPosition()) }
}
