/*
 * Collects the repository's map of expiration dates and passes each map to the expiry check.
 * collectLatest cancels an unfinished check when a newer map arrives.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveFlowSuspendLambda(private val viewModel: StoriesWidgetViewModel) {
    suspend operator fun invoke() {
        StoriesRepositoryImpl.expirationDates.collectLatest(ExpiredStoriesSuspendLambda(viewModel)::invoke)
    }
}
