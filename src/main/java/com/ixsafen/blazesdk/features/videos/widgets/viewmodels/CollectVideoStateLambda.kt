/*
 * Reloads this widget's cached videos whenever the repository's entry updates, as filtered against
 * this view model, emit a value.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class CollectVideoStateLambda(private val viewModel: VideosWidgetViewModel) {
    suspend operator fun invoke() {
        val filtered = EntryUpdateFilter(VideosRepositoryImpl.entryUpdatesFlow, viewModel)
        // Each emission reads the cache afresh, and with collectLatest a reload still running is
        // cancelled when a newer update arrives.
        filtered.collectLatest { LoadVideoListLambda(viewModel).invoke(it) }
    }
}
