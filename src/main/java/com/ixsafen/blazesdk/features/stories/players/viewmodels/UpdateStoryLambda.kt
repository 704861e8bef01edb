/*
 * Saves viewing progress for a story page playable and ignores other items. It sets the story's
 * last seen page, then passes the story, page id, current playlist index and stories key to the
 * repository.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem

internal class UpdateStoryLambda(
    private val playable: Playable,
    private val viewModel: StoryPlayerViewModel
) {
    suspend operator fun invoke() {
        val currentItem = playable.item
        when (currentItem) {
            is PlayerItem.StoryPageItem -> {
                val story = currentItem.story
                val page = currentItem.page
                // indexOf returns -1 when the page is not in story.pages, and that -1 is then
                // stored as lastSeenPage.
                val pageIndex = story.pages.indexOf(page)
                // This is set before updateStory so that the repository receives the story with
                // its new last seen page.
                story.lastSeenPage = pageIndex
                viewModel.storiesRepository.updateStory(
                    story,
                    page.id,
                    false,
                    viewModel.getCurrentPlaylistIndex(),
                    viewModel.getStoriesKey()
                )
            }

            else -> Unit
        }
    }
}
