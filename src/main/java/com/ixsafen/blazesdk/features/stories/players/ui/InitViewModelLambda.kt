package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import com.ixsafen.blazesdk.players.viewmodels.BufferingState
import com.ixsafen.blazesdk.players.viewmodels.IdleState
import com.ixsafen.blazesdk.players.viewmodels.ReadyState
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine lambda that prepares the StoryPlayerViewModel.
 *
 * This lambda is responsible for:
 * - Checking whether the first-time slide has to be shown
 * - Observing player actions while the fragment is at least CREATED and handling state changes
 */
internal class InitViewModelLambda(private val fragment: StoriesPlayerFragment) : suspend () -> Unit {
    override suspend operator fun invoke() {
        with(fragment.viewModel) {
            // This check runs once per invoke, before action collection is set up.
            checkAndShowFirstTimeSlide()

            fragment.launchInLifecycle {
                // Collection restarts whenever the lifecycle re-enters CREATED and stops when it
                // drops below it.
                fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // collectLatest cancels an unfinished handler when a newer action arrives, so
                    // only the latest state is acted on.
                    playerStateFlow.collectLatest {
                        when (it) {
                            ReadyState -> StoriesPlayerFragment.onReadyState(fragment)
                            IdleState -> fragment.onIdleState()
                            // Buffering triggers nothing here.
                            BufferingState -> {}
                        }
                    }
                }
            }
        }
    }
}
