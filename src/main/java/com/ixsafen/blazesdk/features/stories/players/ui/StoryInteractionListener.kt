/*
 * Handles callbacks from an interaction view on a story page and forwards them to the
 * StoriesPlayerFragment that the page holder's listener is cast to. Showing the view and
 * submitting a response act only while the holder still shows the playable this listener was built
 * with. Pause, resume, navigation, enabled-state updates and app-context changes act only while
 * the fragment's pager is idle. Analytics and answer tracking go through the fragment's view
 * model, and throwables caught there go to BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.View
import android.view.animation.AnimationUtils
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.extentions.isPagerIdle
import com.ixsafen.blazesdk.features.stories.players.viewmodels.PlaylistNavigation
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerInteractionProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.trackInteractionEvent
import com.ixsafen.blazesdk.interactions.InteractionListener
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.viewmodels.PlayableNavigation
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class StoryInteractionListener(
    private val playerState: StoryPageViewHolder,
    private val playbackItem: Playable?,
    private val interaction: InteractionModel
) : InteractionListener {
    override fun showInteractionView() {
        val boundPlayable = playerState.currentPlayable
        // Only react while the holder still shows the playable this listener was created for.
        if (boundPlayable != null && playbackItem?.id == boundPlayable.id) {
            // The view is made visible before the animation starts so that the enter animation is
            // seen.
            playerState.interactionView.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(
                playerState.interactionView.context,
                R.anim.blaze_interaction_enter
            ).apply {
                // The duration from the animation resource is overridden with 250 ms.
                duration = 250L
            }
            playerState.interactionView.startAnimation(animation)

            // This cast sits outside the try, so a listener that is not a StoriesPlayerFragment
            // throws ClassCastException to the caller.
            val listener = playerState.listener as StoriesPlayerFragment
            try {
                val viewModel = listener.viewModel
                val storyItem = viewModel.currentPlayable?.item
                // The event is tracked only when the view model's current playable is a story page
                // item, and other items send nothing.
                if (storyItem is PlayerItem.StoryPageItem) {
                    val props: AnalyticsPropsInteraction = viewModel.createStoryPlayerInteractionProps(
                        item = storyItem,
                    )
                    viewModel.trackInteractionEvent(
                        eventAction = EventActionName.INTERACTION_VIEW,
                        interactionProps = props
                    )
                }
            } catch (e: Throwable) {
                // A throwable from building or tracking the event goes to the global catcher
                // instead of reaching the caller.
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }

    /**
     * Sets the paused-by-interaction flag, and a call that arrives while the pager is not idle is
     * dropped.
     */
    override fun pausePlayback() {
        val listener = playerState.listener as StoriesPlayerFragment
        if (listener.binding.blazeStoriesViewPager.isPagerIdle()) {
            listener.viewModel.setPausedByInteraction(true)
        }
    }

    /**
     * Clears the paused-by-interaction flag under the same idle-pager condition as pausePlayback.
     */
    override fun resumePlayback() {
        val listener = playerState.listener as StoriesPlayerFragment
        if (listener.binding.blazeStoriesViewPager.isPagerIdle()) {
            listener.viewModel.setPausedByInteraction(false)
        }
    }

    override fun navigateNext() {
        val listener = playerState.listener as StoriesPlayerFragment
        if (listener.binding.blazeStoriesViewPager.isPagerIdle()) {
            val viewModel = listener.viewModel
            val playable = viewModel.currentPlayable
            // With no current playable, navigation is allowed. Otherwise the playable's
            // canBeSkipped decides.
            if (playable == null || playable.canBeSkipped) {
                viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
            }
        }
    }

    /**
     * Follows the same rule as navigateNext, so a current playable whose canBeSkipped is false
     * blocks moving back.
     */
    override fun navigatePrevious() {
        val listener = playerState.listener as StoriesPlayerFragment
        if (listener.binding.blazeStoriesViewPager.isPagerIdle()) {
            val viewModel = listener.viewModel
            val playable = viewModel.currentPlayable
            if (playable == null || playable.canBeSkipped) {
                viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
            }
        }
    }

    /**
     * Tracks the answer only for the playable this listener was created for, so a response from a
     * page the holder no longer shows is dropped.
     */
    override fun submitResponse(response: String) {
        val boundPlayable = playerState.currentPlayable
        if (boundPlayable != null && playbackItem?.id == boundPlayable.id) {
            val listener = playerState.listener
            val interactionId = interaction.id
            val interactionType = interaction.type
            val fragment = listener as StoriesPlayerFragment
            // Catches throwables raised while reaching the view model or calling
            // safeViewModelScopeIO.
            try {
                val viewModel = fragment.viewModel
                viewModel.safeViewModelScopeIO {
                    viewModel.trackAnswer(
                        interactionId,
                        interactionType,
                        response
                    )
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }

    /**
     * Posts to navigationEvents whether the current playlist is the last visible one, paired with
     * NEXT, and posts nothing when there is no current playlist.
     */
    override fun updateNextEnabled() {
        val listener = playerState.listener as StoriesPlayerFragment
        if (listener.binding.blazeStoriesViewPager.isPagerIdle()) {
            val viewModel = listener.viewModel
            viewModel.getCurrentPlaylist()?.let { playlist ->
                val list = viewModel.visiblePlaylists
                // With three visible playlists and the current one at index 2, this is true. An
                // absent playlist gives -1, so it is false unless the list is empty, where -1
                // equals 0 - 1.
                val isLastIndex = list.indexOf(playlist) == list.size - 1

                viewModel.navigationEvents.postValue(
                    Pair(
                        isLastIndex,
                        PlaylistNavigation.NEXT
                    )
                )
            }
        }
    }

    override fun updatePrevEnabled() {
        val listener = playerState.listener as StoriesPlayerFragment
        if (listener.binding.blazeStoriesViewPager.isPagerIdle()) {
            val viewModel = listener.viewModel
            viewModel.getCurrentPlaylist()?.let { playlist ->
                val isFirstIndex = viewModel.visiblePlaylists.indexOf(playlist) == 0
                viewModel.navigationEvents.postValue(
                    Pair(
                        isFirstIndex,
                        PlaylistNavigation.PREV
                    )
                )
            }
        }
    }

    /**
     * Replaces the hosting app context in BlazeSDK, and a call made while the pager is not idle is
     * dropped, not queued.
     */
    override fun setAppContext(appContext: Map<String, Any?>) {
        val listener = playerState.listener as StoriesPlayerFragment
        if (listener.binding.blazeStoriesViewPager.isPagerIdle()) {
            BlazeSDK.hostingAppContext.setContext(appContext)
        }
    }
}
