package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.features.moments.players.viewmodels.loadMomentsAndUpdate
import com.ixsafen.blazesdk.features.moments.players.viewmodels.updateCurrentIndex
import com.ixsafen.blazesdk.players.models.Playable

/**
 * Sets the view model up for the player's [args] and gives it the moments of the entry the player
 * was opened from ([MomentsArgs.entryId]), as the widget cached them, starting at the moment the
 * player was started with; with nothing cached for the entry, that one moment, fetched by its id.
 * Returns the playables the pager shows.
 */
internal suspend fun MomentsPlayerViewModel.loadEntryMoments(args: MomentsArgs): List<Playable> {
    setUpFor(args)
    updateCurrentIndex(args.momentsAdsConfigType)
    if (playables.isEmpty()) loadMomentsAndUpdate(args.momentId, playerId, args.momentsAdsConfigType)
    return playables
}

/** Sets the view model up for the player's [args]: the entry, the moment it opens on, style, widget and caching. */
internal fun MomentsPlayerViewModel.setUpFor(args: MomentsArgs) {
    entryId = args.entryId
    currentMomentId = args.momentId
    playerStyle = args.playerStyle
    widgetType = args.widgetType
    cachingLevel = args.cachingLevel
}

/** Drops the moments the view model holds (a new player session loads its own). */
internal fun MomentsPlayerViewModel.forgetMoments() {
    moments = emptyList()
    playables = emptyList()
    playablesFlow.value = emptyList()
}
