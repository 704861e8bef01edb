/*
 * Handles player change events by fetching moments for the event's source and handing the result
 * back to the view model. Events whose source is neither the current nor the fallback source id
 * are dropped. The fetch runs on the main dispatcher, and the audio flag chooses between a caching
 * and a non-caching repository call. A success loads the moments and an error is sent as a loaded
 * event, both with the event's callback.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.getMomentsAndDontCache
import com.ixsafen.blazesdk.features.moments.repos.getMomentsAndSaveToCache
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.utils.managers.PlayerChangeEvent
import com.ixsafen.blazesdk.utils.managers.PlayerChangeEventBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class PlayerEventCollector(
    private val viewModel: MomentsPlayerViewModel
) : FlowCollector<PlayerChangeEventBase> {
    override suspend fun emit(value: PlayerChangeEventBase) {
        // This cast throws ClassCastException if any other PlayerChangeEventBase subtype is
        // emitted.
        val playerChangeEvent = value as PlayerChangeEvent
        if (playerChangeEvent.sourceId != viewModel.currentSourceId() && playerChangeEvent.sourceId != viewModel.fallbackSourceId) return
        withContext(Dispatchers.Main) {
            // With audio enabled the fetched moments are saved to the cache and filtered;
            // otherwise they are fetched without being cached.
            val momentsResult = if (viewModel.isAudioEnabled) {
                // The event's refresh flag decides whether changes to the first moment are
                // observed.
                viewModel.momentsRepo.getMomentsAndSaveToCache(
                    playerChangeEvent.dataSourceType,
                    playerChangeEvent.sourceId,
                    viewModel.currentSessionId(),
                    shouldObserveOnFirstMomentChange = playerChangeEvent.refresh,
                    shouldFilter = true
                )
            } else {
                viewModel.momentsRepo.getMomentsAndDontCache(
                    playerChangeEvent.dataSourceType,
                    playerChangeEvent.sourceId,
                    viewModel.currentSessionId(),
                    shouldObserveOnFirstMomentChange = playerChangeEvent.refresh
                )
            }

            if (momentsResult is SuccessResult) {
                viewModel.loadNewMoments(momentsResult.value, playerChangeEvent.callback)
            }

            // A result that is neither SuccessResult nor ErrorResult triggers neither call.
            if (momentsResult is ErrorResult) {
                viewModel.sendMomentsLoadedEvent(momentsResult, playerChangeEvent.callback)
            }

            // This value becomes the result of withContext, but emit discards it.
            momentsResult
        }
    }
}
