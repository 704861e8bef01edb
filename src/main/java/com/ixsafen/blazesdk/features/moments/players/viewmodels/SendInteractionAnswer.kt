/*
 * Sends an interaction answer and, only after it succeeds, posts an INTERACTION_ANSWER analytics
 * event for the current moment.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.interactions.InteractionSender
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.shared.results.SuccessResult

internal suspend fun MomentsPlayerViewModel.sendInteractionAnswer(
    widgetId: String,
    questionId: String,
    answerId: String
) {
    val result = InteractionSender.sendAnswer(widgetId, questionId, answerId)
    if (result is SuccessResult<Unit>) {
        // If the current item is an ad or there is no current playable, this is null, so no event
        // is posted even though the answer was sent.
        val momentItem = currentPlayable?.item as? PlayerItem.MomentItem
        momentItem?.let {
            postInteractionEvent(EventActionName.INTERACTION_ANSWER, createMomentPlayerInteractionProps(it))
        }
    }
}
