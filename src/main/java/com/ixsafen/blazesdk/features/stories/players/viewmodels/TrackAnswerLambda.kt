/*
 * Sends an answer and, only if the send returns SuccessResult, records an INTERACTION_ANSWER
 * event. A failed send, or a current item that isn't a story page, records nothing.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.interactions.InteractionSender
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.shared.results.SuccessResult

internal class TrackAnswerLambda(
    private val storyId: String,
    private val pageId: String,
    private val answerId: String,
    private val viewModel: StoryPlayerViewModel,
) {
    suspend operator fun invoke() {
        if (InteractionSender.sendAnswer(
            storyId,
            pageId,
            answerId,
        ) is SuccessResult) {
            // This is read after the suspending send, so the event uses the playable that is
            // current when the send returns.
            val current = viewModel.currentPlayable
            when (val currentItem = current?.item) {
                is PlayerItem.StoryPageItem -> {
                    viewModel.trackInteractionEvent(
                        EventActionName.INTERACTION_ANSWER, viewModel.createStoryPlayerInteractionProps(
                            currentItem,
                        )
                    )
                }

                else -> {
                    Unit
                }
            }
        }
    }
}
