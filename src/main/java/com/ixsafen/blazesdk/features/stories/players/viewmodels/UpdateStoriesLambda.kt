/*
 * Re-reads the stories cached under the view model's key and turns them into groups. With a page
 * id the playlists are rebuilt around that page; without one, ads are only reapplied to the
 * groups. A null ads type counts as NONE.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.models.ui.toStoryGroup

internal class UpdateStoriesLambda(
    private val viewModel: StoryPlayerViewModel,
    private val pageId: String?,
    private val adsConfigType: BlazeStoriesAdsConfigType?,
) {
    suspend operator fun invoke() {
        val repository = viewModel.storiesRepository
        val loadedStories = repository.getStories(viewModel.getStoriesKey())

        val loadedGroups = loadedStories.map { it.toStoryGroup() }
        if (pageId != null) {
            viewModel.preparePlaylists(loadedGroups, pageId, adsConfigType ?: BlazeStoriesAdsConfigType.NONE)
        } else {
            viewModel.applyAdsToPlaylists(loadedGroups, adsConfigType ?: BlazeStoriesAdsConfigType.NONE)
        }
    }
}
