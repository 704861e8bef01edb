package com.ixsafen.blazesdk.features.videos.players.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.extentions.isAutoRotationEnabled
import com.ixsafen.blazesdk.databinding.BlazeLayoutPlayerActivityBinding
import com.ixsafen.blazesdk.features.stories.players.ui.PlayerBindingInflater
import com.ixsafen.blazesdk.features.videos.models.args.VideosPlayerActivityArgs
import com.ixsafen.blazesdk.features.videos.models.args.VideosPlayerArgs
import com.ixsafen.blazesdk.features.videos.models.ui.isMaximized
import com.ixsafen.blazesdk.players.models.BlazeVideoOrientation
import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.services.MomentsPlayerService
import com.ixsafen.blazesdk.shared.services.PlayerEventsService
import com.ixsafen.blazesdk.utils.orientation.AutoActivityRotatingComponent

/**
 * VideosPlayerActivity is an Activity class responsible for displaying a video in a playback
 */
internal class VideosPlayerActivity :
    BasePlayerActivity<BlazeLayoutPlayerActivityBinding>(PlayerBindingInflater) {

    /**
     * Player reference
     */
    var player: VideosPlayer? = null

    /**
     * Args holder
     */
    private var args: VideosPlayerActivityArgs? = null

    /**
     * Specifies whether the given action dismisses this player.
     */
    override fun isDismissAction(action: PlaybackState): Boolean {
        return action == PlaybackState.DISMISS_VIDEOS_PLAYER
    }

    /**
     * Arguments and the requested orientation are resolved before super.onCreate, so the
     * orientation request is already in place when the base activity sets itself up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsing arguments
        args = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // The class-typed overload is used above TIRAMISU. Otherwise the untyped value is
                // safe-cast, so a missing key or a different type gives null args.
                extras.getParcelable(
                    "videosPlayerActivityArgs",
                    VideosPlayerActivityArgs::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("videosPlayerActivityArgs") as? VideosPlayerActivityArgs
            }
        }

        // Determining whether the player is maximized and the activity may rotate automatically
        val isMaximized = (args?.playerPresentationMode?.isMaximized() ?: false) && isAutoRotationEnabled(this)

        // Setting orientation to landscape if applicable
        if (isMaximized) {
            // A null or false shouldOpenOnLandscape leaves the requested orientation untouched.
            // This only applies when the player is maximized and system auto-rotation is on.
            args?.playbackConfiguration?.shouldOpenOnLandscape?.let {
                if (it) {
                    // USER_LANDSCAPE allows either landscape direction, as the user's rotation
                    // settings permit.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }
            }
        }

        super.onCreate(savedInstanceState)

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            PlayerBackPressCallback(this)
        )

        // Registering the action to dismiss the activity
        registerDismissAction()

        // Setting the Compose content of the activity
        setContent {
            // isMaximized is computed once here. A later change to the auto-rotation setting is
            // not picked up by this content.
            playerActivityContent(savedInstanceState, isMaximized)
        }
    }

    /**
     * This function is a part of the activity lifecycle. It allows for the activity to be re-launched
     * with a new Intent instead of creating a new instance of the activity
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before setupPlayer, which reads its arguments from getIntent(). Without it the
        // previous launch's extras would be reused.
        setIntent(intent)
        // No saved state belongs to the new intent, so the player is built fresh.
        setupPlayer(null)
    }

    /**
     * The content for the player activity
     *
     * @param savedInstanceState the saved instance state
     * @param isMaximized whether the player is maximized or not
     */
    @Composable
    private fun playerActivityContent(savedInstanceState: Bundle?, isMaximized: Boolean) {
        // The rotation listener exists only in maximized mode. Its callbacks only report the
        // physical orientation to the player's tracker.
        if (isMaximized) {
            AutoActivityRotatingComponent(
                landscapeCallback = {
                    setLandscapeOrientation()
                }, portraitCallback = {
                    setPortraitOrientation()
                }
            )
        }
        createPlayerView(savedInstanceState)
    }

    /**
     * Creates a [FrameLayout] to hold the video player view
     *
     * @param savedInstanceState the saved instance state
     * @param context The application environment.
     * @return A [FrameLayout] containing the video player view.
     */
    private fun createPlayerContainer(savedInstanceState: Bundle?, context: Context): FrameLayout {
        // The factory can run more than once, but a player is attached only while none exists. The
        // same container view is always returned.
        if (player == null) {
            // If the intent carries no args, no player is created and the container stays empty.
            attachPlayer(binding.playerContainer, savedInstanceState)
        }
        // The container leaves the layout the base activity set, so the Compose view can hold it.
        (binding.playerContainer.parent as? android.view.ViewGroup)?.removeView(binding.playerContainer)
        return binding.playerContainer
    }

    /**
     * A composable function that creates a player view, which is an [AndroidView]
     *
     * @param savedInstanceState the saved state of the instance
     */
    @Composable
    private fun createPlayerView(savedInstanceState: Bundle?) {
        AndroidView(
            factory = { context ->
                createPlayerContainer(savedInstanceState, context)
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Sets the orientation of the screen to portrait.
     * This triggers a physical orientation change event within the player framework.
     */
    private fun setPortraitOrientation() {
        // This is a no-op until a player is attached, or when its progression tracker is null.
        player?.let {
            it.viewModel.progressionTracker?.physicalOrientation =
                BlazeVideoOrientation.PORTRAIT
        }
    }

    /**
     * Sets the orientation of the screen to landscape.
     * This triggers a physical orientation change event within the player framework.
     */
    private fun setLandscapeOrientation() {
        player?.let {
            it.viewModel.progressionTracker?.physicalOrientation =
                BlazeVideoOrientation.LANDSCAPE
        }
    }

    /**
     * Requests the orientation opposite to the current one for an activity allowed to rotate automatically.
     */
    private fun applyRequestedOrientation() {
        // Nothing changes while system auto-rotation is off. For example, portrait requests
        // USER_LANDSCAPE, landscape requests USER_PORTRAIT, and an undefined orientation falls
        // back to landscape.
        if (isAutoRotationEnabled(this)) {
            this.requestedOrientation = when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        }
    }

    /**
     * Requests the orientation opposite to the current one for an activity allowed to rotate automatically.
     * The current orientation is taken from the device's configuration.
     */
    private fun applyRequestedOrientationFromConfig() {
        // This uses the same mapping as applyRequestedOrientation. It is the callback for players
        // created in setupPlayer.
        if (isAutoRotationEnabled(this)) {
            this.requestedOrientation = when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        }
    }

    /**
     * Creates a new video player using the provided arguments and adds it to the given video player container.
     *
     * @param blazePlayerViewContainer The [FrameLayout] in which the video player will be added.
     */
    private fun attachPlayer(
        blazePlayerViewContainer: FrameLayout,
        savedInstanceState: Bundle?
    ) {
        // Arguments are re-read from the current intent, not taken from the args field.
        intent.extras?.let { extras ->
            val args = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(
                    "videosPlayerActivityArgs",
                    VideosPlayerActivityArgs::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("videosPlayerActivityArgs") as? VideosPlayerActivityArgs
            }
            args?.let { activityArgs ->
                val internalArgs = VideosPlayerArgs(
                    playerPresentationMode = activityArgs.playerPresentationMode,
                    entryId = activityArgs.entryId,
                    broadcasterId = activityArgs.broadcasterId,
                    widgetType = activityArgs.widgetType,
                    playerSessionTracker = activityArgs.playerSessionTracker,
                    videoId = activityArgs.videoId,
                    isSingleVideo = activityArgs.isSingleVideo,
                    cachingLevel = activityArgs.cachingLevel,
                    isEmbeddedInContainer = activityArgs.isEmbeddedInContainer,
                    videosAdsConfigType = activityArgs.videosAdsConfigType,
                    analyticsLabelExpressionRepresentation = activityArgs.analyticsLabelExpressionRepresentation,
                    shouldClearRepoAfterSessionEnd = activityArgs.shouldClearRepoAfterSessionEnd,
                    shouldAutoPlayOnStart = activityArgs.shouldAutoPlayOnStart,
                    clientSourceId = activityArgs.clientSourceId,
                    playbackConfiguration = activityArgs.playbackConfiguration,
                )
                val videosPlayer = VideosPlayer(
                    this,
                    internalArgs,
                    savedInstanceState,
                    this,
                    this,
                )
                // The player is stored before its view is added, so orientation callbacks and
                // dismiss can reach it.
                this.player = videosPlayer
                // Each force-rotation request flips the requested orientation relative to the
                // current configuration.
                videosPlayer.setOnForceRotationRequested { applyRequestedOrientation() }
                blazePlayerViewContainer.addView(videosPlayer)
            }
        }
    }

    /**
     * Sets up the video player to display video in the provided video player container according to the provided player mode .
     */
    private fun setupPlayer(savedInstanceState: Bundle?) {
        // The current player is released before a replacement is built from the new intent's
        // arguments.
        player?.release()
        intent.extras?.let { extras ->
            val args = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(
                    "videosPlayerActivityArgs",
                    VideosPlayerActivityArgs::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("videosPlayerActivityArgs") as? VideosPlayerActivityArgs
            }
            args?.let { activityArgs ->
                val internalArgs = VideosPlayerArgs(
                    playerPresentationMode = activityArgs.playerPresentationMode,
                    entryId = activityArgs.entryId,
                    broadcasterId = activityArgs.broadcasterId,
                    widgetType = activityArgs.widgetType,
                    playerSessionTracker = activityArgs.playerSessionTracker,
                    videoId = activityArgs.videoId,
                    isSingleVideo = activityArgs.isSingleVideo,
                    cachingLevel = activityArgs.cachingLevel,
                    isEmbeddedInContainer = activityArgs.isEmbeddedInContainer,
                    videosAdsConfigType = activityArgs.videosAdsConfigType,
                    analyticsLabelExpressionRepresentation = activityArgs.analyticsLabelExpressionRepresentation,
                    shouldClearRepoAfterSessionEnd = activityArgs.shouldClearRepoAfterSessionEnd,
                    shouldAutoPlayOnStart = activityArgs.shouldAutoPlayOnStart,
                    clientSourceId = activityArgs.clientSourceId,
                    playbackConfiguration = activityArgs.playbackConfiguration,
                )
                player = VideosPlayer(
                    this,
                    internalArgs,
                    savedInstanceState,
                    this,
                    this
                )
                player?.setOnForceRotationRequested { applyRequestedOrientationFromConfig() }
                player?.let {
                    // The new player's view goes into the binding container, the same one
                    // createPlayerContainer returns.
                    binding.playerContainer.addView(it)
                }
            }
        }
    }

    /**
     * Registers the action that will be performed when the player container is dismissed.
     */
    private fun registerDismissAction() {
        // Every dismiss action from the base activity is turned into a dismiss on the current
        // player.
        onDismissAction = {
            onPlaybackChanged(it)
        }
    }

    /**
     * Forwards the dismiss action to the player.
     */
    private fun onPlaybackChanged(playing: Boolean) {
        // This does nothing when no player has been attached.
        player?.dismiss()
    }

    /**
     * Companion object responsible for launching the VideosPlayerActivity with specific arguments.
     */
    companion object Launcher {
        /**
         * Starts the videos player activity.
         *
         * @param context The context used to start the activity.
         * @param args The arguments used for the player configuration.
         */
        fun startActivity(
            context: Context,
            args: VideosPlayerActivityArgs,
        ) {
            // With REORDER_TO_FRONT, an existing instance in the task is brought forward and gets
            // the intent through onNewIntent instead of a new instance being created.
            val intent = Intent(context, VideosPlayerActivity::class.java)
                .putExtra("videosPlayerActivityArgs", args)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            context.startActivity(intent)
            // Both actions are dispatched right after the launch request, not after the activity
            // is shown.
            PlayerEventsService.notifyPlayerOpened()
            MomentsPlayerService.dismissPlayer()
        }

        /**
         * Starts the videos player activity with a scale-up animation.
         *
         * @param context The context used to start the activity.
         * @param sourceView The view from which the animation scales up.
         * @param args The arguments used for the player configuration.
         * @param launcher Optional [ActivityResultLauncher] for handling the activity result.
         */
        fun startScaledUpActivityAndDismissOtherPlayers(
            context: Context,
            sourceView: View,
            args: VideosPlayerActivityArgs,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {
            val intent = Intent(context, VideosPlayerActivity::class.java)
                .putExtra("videosPlayerActivityArgs", args)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            // The animation scales up from sourceView's top-left corner to its full size. A view
            // with zero width or height gives a zero-sized starting rectangle.
            val activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(
                sourceView,
                0,
                0,
                sourceView.width,
                sourceView.height
            )
            // With a launcher, the result goes to the launcher's callback. Without one, the
            // activity is started directly with the same animation bundle.
            launcher?.launch(intent, activityOptions) ?: run {
                ContextCompat.startActivity(context, intent, activityOptions.toBundle())
            }
            PlayerEventsService.notifyPlayerOpened()
            MomentsPlayerService.dismissPlayer()
        }
    }
}
