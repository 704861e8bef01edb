package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.models.ui.toStoryGroup
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.PlayStoryFailure
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter

internal class LoadStoriesLambda(
    private val storyId: String?,
    private val viewModel: StoryPlayerViewModel,
    private val pageIdArg: String?,
    private val adsConfigTypeArg: BlazeStoriesAdsConfigType?,
) {
    suspend operator fun invoke() {
        // Without a story id, nothing is loaded.
        val storyId = this.storyId ?: return
        val loadedStories = viewModel.storiesRepository.getStories(viewModel.getStoriesKey())
        // Stories already cached under the key (the entry's widget loaded them) are used without a
        // fetch; the player pages through all of them and opens on the tapped one.
        if (loadedStories.isNotEmpty()) {
            viewModel.preparePlaylists(loadedStories.map { it.toStoryGroup() }, pageIdArg, adsConfigType())
            return
        }

        // Nothing loaded yet, so fetch the single story by its id.
        val request = BlazeDataSourceType.Ids(listOf(storyId))

        // A fetch failure is rethrown as RuntimeException to the caller.
        when (val result = StoriesRepositoryImpl.fetchStories(
            request,
            storyId,
            params = null,
            broadcasterId = "",
            shouldOrderContentByReadStatus = false,
            isRefresh = false,
            clientSourceId = null,
            entryContentId = null,
        )) {
            is SuccessResult<*> -> {
            val group = (result.value as? List<*>)?.filterIsInstance<StoryModel>()?.firstOrNull()
            // An empty result is reported as PlayStoryFailure instead of throwing.
            if (group != null) {
                viewModel.preparePlaylists(
                    listOf(group.toStoryGroup()),
                    pageIdArg,
                    adsConfigType()
                )
            } else {
                InternalErrorReporter.report(PlayStoryFailure())
            }
            }

            is ErrorResult -> throw RuntimeException(result.message, result.cause)
            else -> Unit
        }
    }

    /** Without a requested ads configuration no ads are applied. */
    private fun adsConfigType(): BlazeStoriesAdsConfigType = adsConfigTypeArg ?: BlazeStoriesAdsConfigType.NONE
}
