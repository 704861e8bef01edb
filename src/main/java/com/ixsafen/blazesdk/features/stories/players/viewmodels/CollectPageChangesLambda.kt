/*
 * Collects pageChanges with collectLatest, so a new page change cancels any ProgressUpdateLambda
 * call still running.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import kotlinx.coroutines.flow.collectLatest

internal class CollectPageChangesLambda(
    private val viewModel: StoryPlayerViewModel
) {
    suspend operator fun invoke() {
        val progressUpdate = ProgressUpdateLambda(viewModel)
        viewModel.pageChanges.collectLatest {
            progressUpdate(it)
        }
    }
}
