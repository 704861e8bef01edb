/*
 * Stores a duration from the provider as lastViewedMs on the first moment that matches this
 * playable's id in each cached MomentsRepository list.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.players.models.Playable

internal class UpdateMomentDurationLambda(
    private val viewModel: MomentsPlayerViewModel,
    private val playerModel: Playable,
    private val durationProvider: kotlin.a1<*>,
) {
    suspend operator fun invoke() {
        val momentId = playerModel.id
        // A value that is not a Number throws ClassCastException, and toLong drops any fraction,
        // so 12.7 becomes 12.0.
        val duration = (durationProvider.e() as Number).toLong().toFloat()

        // Update the matching moment in every cached list and mark each key as changed
        MomentsRepository.momentsByKey.forEach { (key, list) ->
            list.firstOrNull { it.id == momentId }?.lastViewedMs = duration
            // The key is marked even when its list had no matching moment.
            MomentsRepository.keyTracker.mark(key)
        }
    }
}
