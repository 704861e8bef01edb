/*
 * Flags the current playable as submitted, then, if it holds a moment, submits that moment through
 * the repository as a non-user action.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.extentions.indexOfOrNull
import com.ixsafen.blazesdk.players.models.PlayerItem

internal class SubmitMomentLambda(private val viewModel: MomentsPlayerViewModel) {
    suspend operator fun invoke() {
        val playable = viewModel.currentPlayable() ?: return
        // The flag is set before the type check, so a playable that is not a moment is still
        // marked as submitted.
        playable.submitted = true
        val playerItem = (playable.item as? PlayerItem.MomentItem) ?: return
        viewModel.momentsRepo.submitMoment(
            momentId = playerItem.moment.id,
            fromUserAction = false,
            itemIndex = viewModel.playerItems.indexOfOrNull(viewModel.currentPlayable()),
            currentPlayerSession = viewModel.currentSession()
        )
    }
}
