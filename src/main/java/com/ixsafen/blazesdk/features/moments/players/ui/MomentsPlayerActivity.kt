/*
 * Hosts a moments player in a full-screen activity. launch puts the arguments in the intent under
 * one key and brings any existing instance to the front, so either onCreate or onNewIntent calls
 * setupPlayer, which releases the old renderer and builds a new one from the current intent. Back
 * presses and dismiss actions both go to the current renderer's back handling. The renderer is
 * kept in a field so the next setup, and the back action, can reach it.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.ixsafen.blazesdk.databinding.ActivityMomentsPlayerBinding
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.models.args.MomentsPlayerActivityArgs
import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.shared.services.PlayerEventsService
import com.ixsafen.blazesdk.shared.services.VideosPlayerService

/**
 * An activity for the Moments player, inheriting from [BasePlayerActivity].
 */
internal class MomentsPlayerActivity : BasePlayerActivity<ActivityMomentsPlayerBinding>(ActivityMomentsPlayerBinding::inflate) {

    /**
     * Null until the first setup that finds arguments.
     */
    var momentsPlayer: MomentsPlayerRenderer? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets follow the user's rotation; phones are locked to portrait.
        requestedOrientation = if (isTablet()) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        onBackPressedDispatcher.addCallback(
            this,
            MomentsPlayerBackPressedCallback(this)
        )
        bindBackAction()
        setupPlayer(savedInstanceState)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setupPlayer reads the activity's intent, so the new one must be stored first or the old
        // arguments would be read again.
        setIntent(intent)
        // The saved state belongs to the previous arguments, so the new player starts without it.
        setupPlayer(null)
    }

    override fun isDismissAction(action: PlaybackState): Boolean{
        return action == PlaybackState.DISMISS_MOMENTS_PLAYER
    }

    fun setupPlayer(savedInstanceState: Bundle?) {
        // Releasing first keeps the old renderer from running next to the new one.
        momentsPlayer?.release()

        // The class-typed getParcelable is used only above API 33; API 33 and below use the
        // untyped call with a safe cast, which yields null for a wrong type.
        val args = if (Build.VERSION.SDK_INT > 33) {
            intent.extras?.getParcelable(
                "momentsPlayerActivityArgs",
                MomentsPlayerActivityArgs::class.java
            )
        } else {
            intent.extras?.getParcelable<Parcelable>(
                "momentsPlayerActivityArgs"
            ) as? MomentsPlayerActivityArgs
        } ?: return

        // Copies each activity argument into the renderer's argument type one field at a time.
        val momentsArgs = MomentsArgs(
            playerStyle = args.playerStyle,
            entryId = args.entryId,
            broadcasterId = args.broadcasterId,
            analyticsLabelExpressionRepresentation = args.analyticsLabelExpressionRepresentation,
            widgetType = args.widgetType,
            playerSessionTracker = args.playerSessionTracker,
            momentsAdsConfigType = args.momentsAdsConfigType,
            momentId = args.momentId,
            isSingleMoment = args.isSingleMoment,
            cachingLevel = args.cachingLevel,
            isEmbeddedInContainer = args.isEmbeddedInContainer,
            shouldClearRepoAfterSessionEnd = args.shouldClearRepoAfterSessionEnd,
            clientSourceId = args.clientSourceId
        )

        // The activity serves as context, lifecycle owner and fragment manager, so the renderer
        // follows this activity's lifecycle.
        val player = MomentsPlayerRenderer(
            context = this,
            args = momentsArgs,
            savedInstanceState = savedInstanceState,
            hostingLifecycleOwner = this,
            fragmentManager = this
        )

        momentsPlayer = player
        binding.blazeMomentsPlayer.addView(player)
    }

    fun bindBackAction() {
        // Dismiss actions are routed to the current renderer; before any setup they do nothing.
        setDismissAction { _ ->
            momentsPlayer?.handleBackPressed()
        }
    }


    companion object {

        /**
         * Launches the Moments player activity with the given arguments.
         *
         * @param context The context from which to launch the activity.
         * @param args The arguments for the Moments player activity.
         */
        fun launch(
            context: Context,
            args: MomentsPlayerActivityArgs
        ) {
            context.startActivity(
                Intent(context, MomentsPlayerActivity::class.java)
                    .putExtra("momentsPlayerActivityArgs", args)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
            // Runs right after the start request, before the activity is created: notifies that a
            // player opened, then dismisses the videos player.
            PlayerEventsService.notifyPlayerOpened()
            VideosPlayerService.dismissPlayer()
        }
    }
}
