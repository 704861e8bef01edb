/*
 * Passes each emission of the repository's entries map to ExpiryCheckLambda for this widget.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import kotlinx.coroutines.flow.collectLatest

internal class CollectEntriesLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        val momentsRepositoryInternal = MomentsRepository
        val flow = momentsRepositoryInternal.entriesFlow
        val collector = ExpiryCheckLambda(viewModel)
        // When a newer map arrives, collectLatest cancels any check that is still running.
        flow.collectLatest { entries -> collector(entries) }
    }
}
