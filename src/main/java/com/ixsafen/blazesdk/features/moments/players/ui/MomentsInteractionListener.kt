/*
 * Receives callbacks from an interaction shown in a moments view holder and turns them into player
 * actions. Answers and analytics go through the renderer's view model, pager moves through the
 * renderer, and pause or resume set the view model's paused-by-interaction flag. Answer and shown
 * callbacks act only while the holder still shows the moment this listener was built for, so
 * callbacks from an interaction left on a recycled holder are dropped.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import android.view.animation.AnimationUtils
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.features.moments.players.viewmodels.createMomentPlayerInteractionProps
import com.ixsafen.blazesdk.features.moments.players.viewmodels.postInteractionEvent
import com.ixsafen.blazesdk.interactions.InteractionCallback
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Listens to interaction callbacks for the Moments player.
 *
 * @property host The view holder whose interaction view this listener serves.
 * @property playerModel The moment this interaction belongs to.
 * @property interactionModel The current interaction model displayed in the player.
 */
internal class MomentsInteractionListener(
    val host: MomentsPlayerViewHolder,
    val playerModel: Playable?,
    val interactionModel: InteractionModel,
) : InteractionCallback {

    override fun onResponse(response: String) {
        val current = host.playable
        // The listener keeps the moment it was created with; if the holder now shows a different
        // playable, or either one is null, the answer is ignored.
        if (current != null && playerModel?.id == current.id) {
            val interactionId = interactionModel.id
            val interactionType = interactionModel.type
            val player = host.listener as MomentsPlayerRenderer
            // A failed view model cast or a failed post goes to the SDK-wide catcher instead of
            // escaping into the interaction callback.
            try {
                val viewModel = player.viewModel as MomentsPlayerViewModel
                viewModel.postInteractionAnswer(
                    interactionId,
                    interactionType,
                    response,
                )
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }

    /**
     * Not gated by the moment check, so any interaction can replace the global hosting app
     * context.
     */
    override fun setAppContext(appContext: Map<String, Any>) {
        BlazeSDK.hostingAppContext.setContext(appContext)
    }

    /**
     * Steps the pager one page back; onNext below passes +1 for one page forward.
     */
    override fun onPrevious() {
        (host.listener as MomentsPlayerRenderer).onPagerChange(-1)
    }

    /**
     * Pausing and resuming both go through one flag on the view model, so a resume undoes only
     * this interaction's pause.
     */
    override fun pausePlayback() {
        ((host.listener as MomentsPlayerRenderer).viewModel as MomentsPlayerViewModel).setPausedByInteraction(
            isPaused = true
        )
    }

    override fun resumePlayback() {
        ((host.listener as MomentsPlayerRenderer).viewModel as MomentsPlayerViewModel).setPausedByInteraction(
            isPaused = false
        )
    }

    /**
     * Same moment check as onResponse: a stale holder neither fades in nor logs an impression.
     */
    override fun onInteractionShown() {
        val current = host.playable
        if (current != null && playerModel?.id == current.id) {
            host.interactionView.run {
                visibility = View.VISIBLE
                // Fades the interaction view in over 250 ms, overriding the duration stored in the
                // animation resource.
                AnimationUtils.loadAnimation(context, R.anim.fade_in).run {
                    duration = 250
                    startAnimation(this)
                }
            }
            val player = host.listener as MomentsPlayerRenderer
            try {
                val viewModel = player.viewModel as MomentsPlayerViewModel
                val playerItem = viewModel.currentPlayable?.item
                // The impression event is posted only for moment items; other playable item types
                // show the view without analytics.
                if (playerItem is PlayerItem.MomentItem) {
                    val interactionProps = viewModel.createMomentPlayerInteractionProps(playerItem)
                    // post the impression interaction analytics event
                    viewModel.postInteractionEvent(
                        eventAction = EventActionName.INTERACTION_VIEW,
                        interactionProps = interactionProps

                    )
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }

    override fun onNext() {
        (host.listener as MomentsPlayerRenderer).onPagerChange(1)
    }
}
