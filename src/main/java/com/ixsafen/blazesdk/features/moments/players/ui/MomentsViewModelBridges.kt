package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.players.models.Playable

/**
 * The moments of the entry the player was opened from ([MomentsArgs.entryId]): those the widget
 * cached under that key, else the moment the player was started with, fetched by its id. They
 * become the view model's playables.
 */
internal suspend fun MomentsPlayerViewModel.loadEntryMoments(args: MomentsArgs): List<Playable> {
    entryId = args.entryId
    var moments = MomentsRepository.getCachedMoments(args.entryId)
    val momentId = args.momentId
    if (moments.isEmpty() && momentId != null) {
        MomentsRepository.getMoments(BlazeDataSourceType.Ids(listOf(momentId)), args.entryId, false)
        moments = MomentsRepository.getCachedMoments(args.entryId)
    }
    playables = moments.toPlayables()
    playablesFlow.value = playables
    return playables
}
