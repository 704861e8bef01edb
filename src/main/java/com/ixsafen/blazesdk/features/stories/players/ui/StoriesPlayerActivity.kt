/*
 * Hosts the stories player. The activity reads parcelable args from its intent, builds a
 * StoriesPlayerFragment view from them and adds that view to its container. A new intent releases
 * the current player and builds a fresh one. Dismiss actions are forwarded to the fragment. start
 * launches the activity or brings it to the front, then dismisses the moments and videos players
 * on the main thread.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.ixsafen.blazesdk.databinding.BlazeLayoutPlayerActivityBinding
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.features.stories.models.args.StoriesPlayerActivityArgs
import com.ixsafen.blazesdk.features.stories.models.args.StoriesPlayerFragmentArgs
import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.services.MomentsPlayerService
import com.ixsafen.blazesdk.shared.services.VideosPlayerService

internal class StoriesPlayerActivity :
    BasePlayerActivity<BlazeLayoutPlayerActivityBinding>(PlayerBindingInflater) {

    /**
     * Only DISMISS_STORIES_PLAYER counts as a dismiss action for this player.
     */
    override fun isDismissAction(action: PlaybackState): Boolean {
        return action == PlaybackState.DISMISS_STORIES_PLAYER
    }

    var playerFragment: StoriesPlayerFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the user's orientation, while phones are locked to portrait.
        requestedOrientation = if (isTablet()) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        onBackPressedDispatcher.addCallback(this, StoriesPlayerBackPressedCallback(this))
        registerDismissCallback()
        setupPlayerFragment(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent must replace the old one before setupPlayerFragment, because that method
        // reads intent.extras. Saved state is not reused for the new content.
        setIntent(intent)
        setupPlayerFragment(null)
    }

    fun setupPlayerFragment(savedInstanceState: Bundle?) {
        // The previous player is released before its replacement is created.
        playerFragment?.releasePlayer()

        // Without extras, or when the extra is not StoriesPlayerActivityArgs, no new fragment is
        // built.
        intent.extras?.let { extras ->
            val args: StoriesPlayerActivityArgs? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(
                    "StoriesPlayerActivityArgs",
                    StoriesPlayerActivityArgs::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable("StoriesPlayerActivityArgs") as? StoriesPlayerActivityArgs
            }

            args?.let {
                val playerView = StoriesPlayerFragment(
                    this,
                    StoriesPlayerFragmentArgs(
                        args.playerStyle,
                        args.storyId,
                        args.pageId,
                        args.widgetId,
                        args.widgetType,
                        args.playerContent,
                        args.adsConfigType,
                        args.cachingLevel,
                        args.broadcasterId,
                        args.clientSourceId,
                        args.shouldOrderContentByReadStatus,
                        args.isMultiStory,
                        args.entryContentId
                    ),
                    savedInstanceState,
                    this,
                    this
                )
                playerFragment = playerView
                // The fragment is a View and is added directly to playerContainer.
                binding.playerContainer.addView(playerView)

            }
        }
    }

    fun registerDismissCallback() {
        // Dismissal is delegated to the current fragment. It does nothing when no fragment has
        // been built.
        onDismissAction = { shouldDismissViews: Boolean ->
            playerFragment?.dismissPlayer()
        }
    }

    companion object {
        fun start(context: Context, args: StoriesPlayerActivityArgs) {
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance forward, which then
            // receives the intent through onNewIntent.
            val intent = Intent(context, StoriesPlayerActivity::class.java)
                .putExtra("StoriesPlayerActivityArgs", args)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            // Both dismissals are posted to the main thread after the launch request.
            context.startActivity(intent)
            // Dismiss the moments and videos players if they are open
            BlazeSDK.dispatchOnMain {
                MomentsPlayerService.dismissPlayer()
            }
            BlazeSDK.dispatchOnMain {
                VideosPlayerService.dismissPlayer()
            }
        }
    }
}
