package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.models.ui.toStoryGroup
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.results.StoryNotFoundError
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
        // Stories already cached under the key are used without a fetch, and only the first of
        // them is played.
        if (loadedStories.isNotEmpty()) {
            val story = loadedStories.first()
            viewModel.selectPlayableInPlaylists(listOf(story.toStoryGroup()), pageIdArg, adsConfigTypeArg)
            return
        }

        // Nothing loaded yet, so fetch the single story by its id.
        val request = BlazeDataSourceType.Ids(listOf(storyId))

        // A fetch failure is rethrown as RuntimeException to the caller.
        StoriesRepositoryImpl.fetchStories(
            request,
            storyId,
            playerId = viewModel.getPlayerId(),
            withPlaceholders = true,
            withInteractiveAds = true
        ).onSuccess { storyModel ->
            val group = storyModel.firstOrNull()
            // An empty result is reported as StoryNotFoundError instead of throwing.
            if (group != null) {
                viewModel.selectPlayableInPlaylists(
                    listOf(group.toStoryGroup()),
                    pageIdArg,
                    adsConfigTypeArg
                )
            } else {
                val error = StoryNotFoundError()
                error.metadata = mapOf(
                    "storyId" to storyId,
                    "pageId" to pageIdArg.toString()
                )
                InternalErrorReporter.report(error)
            }
        }.onError { error ->
            throw RuntimeException(error.message, error.cause)
        }
    }
}
