/*
 * Hosts a video player page. It asks the view model to load a page, either from a slug or from a
 * video config URL, and switches the loading and error layouts as the page state changes. Once a
 * page has loaded, it builds a player into the container with a custom controls overlay.
 * Picture-in-picture is entered from the overlay callback. Each PLAYING or PAUSED state pushes new
 * PiP params with one play or pause RemoteAction, whose broadcast reaches a receiver registered in
 * onCreate and unregistered in onDestroy, and that receiver forwards the command to the player's
 * media session.
 */
package ag.srdxp.ui.player

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.AuthorizationType
import ag.obraria.avvplayer.authorization.EmptyAuthorizationProvider
import ag.obraria.avvplayer.config.AVVConfigUrl
import ag.obraria.avvplayer.config.ConfigHooks
import ag.obraria.avvplayer.player.AVVPlayerBuilder
import ag.obraria.avvplayer.player.PlayerBase
import ag.obraria.avvplayer.player.mediasession.AVVMediaSession
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import ag.obraria.avvplayer.player.modes.PlayerMode
import ag.obraria.avvplayer.player.states.ErrorState
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.states.PlayerStateListener
import ag.obraria.avvplayer.player.states.PlayerStateStore
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.content.player.DefaultPlayerContent
import ag.srdxp.domain.player.GetPlayerAccessTokenUseCase
import ag.srdxp.presentation.page.PageState
import ag.srdxp.presentation.player.PlayerPageViewModel
import ag.srdxp.ui.R
import ag.srdxp.ui.SRDxpFragment
import ag.srdxp.ui.SRDxpWhiteLabelApplication
import ag.srdxp.ui.activities.player.SRDxpPlayerActivity
import ag.srdxp.ui.appearance.theme.SRDxpUiCompositionLocals
import ag.srdxp.ui.databinding.DxpFragmentPlayerBinding

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import io.reactivex.rxjava3.core.Single

class PlayerPageFragment : SRDxpFragment<PlayerPageViewModel>() {
    override fun viewModelClass(): Class<PlayerPageViewModel> = PlayerPageViewModel::class.java

    private lateinit var binding: DxpFragmentPlayerBinding
    private lateinit var playerControls: SRDxpControlsOverlay
    /**
     * Mirrors the last value passed to onPictureInPictureModeChanged; onConfigurationChanged reads
     * it so that turning to landscape while in PiP does not hide the mode controller.
     */
    private var isInPictureInPictureMode: Boolean = false
    /**
     * Stays null until setupVideo runs for a loaded page, so the receiver, the overlay callback,
     * onDestroy and configuration changes all reach it through safe calls and do nothing before
     * then.
     */
    private var player: PlayerBase? = null
    /**
     * Cleared by the first load request and saved under "allowLoadState", so a fragment recreated
     * from saved state does not ask the view model to load again.
     */
    private var loadingPageAllow: Boolean = true

    /**
     * Ignores the requested purpose and fetches a fresh token for this content on every call,
     * emitting it as a single-header map.
     */
    class GetDxpTokenHeaderUseCase(
        private val activity: Activity,
        private val getPlayerAccessTokenUseCase: GetPlayerAccessTokenUseCase,
        private val contentId: Int,
        private val free: Boolean
    ) : AuthorizationProvider {
        override fun invoke(purpose: AuthorizationType): Single<Map<String, String>> {
            return getPlayerAccessTokenUseCase.invoke(activity, contentId, free)
                .map {
                    // The token is used as the header value as it is, with no prefix added here.
                    mapOf("authorization" to it)
                }
        }
    }

    /**
     * Builds a one-element list, so each call replaces the PiP buttons with just this one, then
     * pushes the params to the activity.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun addButtonActionToPip(
        activity: Activity,
        iconRes: Int,
        label: String,
        controlType: Int,
        requestCode: Int
    ) {
        // Create the Action
        val actions = ArrayList<RemoteAction>()
        // Play and pause use different request codes (1 and 2) because PendingIntent matching
        // ignores extras; with one code, both buttons would share whichever intent was created
        // first.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            requestCode,
            Intent(ACTION_MEDIA_CONTROL)
                .putExtra(EXTRA_CONTROL_TYPE, controlType),
            PendingIntent.FLAG_IMMUTABLE
        )
        // The label serves as both the title and the content description of the action.
        val action = RemoteAction(
            Icon.createWithResource(
                activity, iconRes
            ), label, label, pendingIntent
        )
        actions.add(action)

        updatePictureInPictureParams(actions)
    }

    /**
     * The receiver is registered here, before super.onCreate, and stays registered until
     * onDestroy, so PiP buttons keep working while the view is hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            loadingPageAllow = it.getBoolean("allowLoadState", true)
        }
        // The flags overload exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(broadcastReceiver, IntentFilter(ACTION_MEDIA_CONTROL), Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(broadcastReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
        }

        super.onCreate(savedInstanceState)
    }

    // Handles the play/pause actions shown in picture-in-picture mode
    private val broadcastReceiver = object : SRDxpBroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != ACTION_MEDIA_CONTROL) return
            // The default 0 matches neither control type, so an intent without the extra is
            // ignored.
            when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                CONTROL_TYPE_PLAY -> (player?.getMediaSession() as AVVMediaSession?)?.play()
                CONTROL_TYPE_PAUSE -> (player?.getMediaSession() as AVVMediaSession?)?.pause()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DxpFragmentPlayerBinding.inflate(inflater)
        binding.composeToolbarContainer.setContent {
            Surface {
                // Requires the application to be an SRDxpWhiteLabelApplication, or the cast
                // throws.
                val theme = (requireContext().applicationContext as SRDxpWhiteLabelApplication).uiComponents.composeTheme
                theme.Get(Color.Black) {
                        SRDxpUiCompositionLocals.LocalSRDxpToolbarCompositions.current.ToolbarComponent(
                            toolbarState = viewModel.toolbarState,
                            onActionPerformed = {}
                        )
                    }
            }
        }
        binding.composeBottomPadding.setContent {
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
        val activity = requireActivity()
        // The overlay callback only enters PiP while the media session bridge reports PLAYING or
        // PAUSED, so requests made during loading or an error are dropped.
        playerControls = SRDxpControlsOverlay(activity) {
            val store = player?.getStateStore() as PlayerStateStore?
            val playbackState = store?.mediaSessionBridge
            if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.PAUSED) {
                startPip()
            }
        }
        viewModel.pageState.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Init -> {
                    binding.loadingLayout.visibility = View.VISIBLE
                }

                is PageState.Loading -> {
                    binding.loadingLayout.visibility = View.VISIBLE
                }

                is PageState.PageLoaded -> {
                    binding.errorLayout.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    // Runs on every PageLoaded delivery, including the last value that LiveData
                    // replays to a new view owner; each run builds a new player.
                    setupVideo(it.page.content)
                }

                is PageState.LoadPageAsWebView -> {}

                is PageState.Error -> {
                    binding.loadingLayout.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                    binding.errorText.setText(it.error)
                }
            }
        }

        return binding.root
    }

    /**
     * Undoes the registration made in onCreate and releases the player if one was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(broadcastReceiver)
        player?.release(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The slug is checked first, and it clears the flag, so when both arguments are present
        // only the slug load runs.
        arguments?.getString("slug")?.let {
            if (loadingPageAllow) {
                loadingPageAllow = false
                viewModel.loadPlayerFromSlug(it)
            }
        }
        arguments?.getString("videoConfigUrl")?.let {
            if (loadingPageAllow) {
                loadingPageAllow = false
                viewModel.loadPlayerFromVideoConfig(
                    videoConfig = it,
                    videoId = arguments?.getInt("videoId") ?: 0,
                    title = arguments?.getString("title") ?: "",
                    isFree = arguments?.getBoolean("isFree", true) ?: true
                )
            }
        }
    }

    private fun setupVideo(content: Content) {
        // Content other than DefaultPlayerContent is ignored, as is a call made while the fragment
        // is detached from its activity.
        val content = content as? DefaultPlayerContent ?: return
        val activity = activity ?: return
        val playerBuilder = AVVPlayerBuilder(activity)

        playerBuilder.setPlayerContainer(binding.playerContainer)
        playerBuilder.setControlOverlay(playerControls)

        val player = playerBuilder.build()

        // The PiP button always offers the opposite of the current state: PAUSED shows Play and
        // PLAYING shows Pause. An error while in PiP brings the player activity back to the front,
        // reusing an existing instance in the task.
        player.addStateListener(object : PlayerStateListener {
            override fun onStateChanged(state: PlayerStateInfo) {
                if (state === PlaybackState.PAUSED) {
                    addButtonActionToPip(activity, R.drawable.pip_play, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY)
                } else if (state === PlaybackState.PLAYING) {
                    addButtonActionToPip(activity, R.drawable.pip_pause, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE)
                } else if (state is ErrorState) {
                    if (activity is SRDxpPlayerActivity && activity.isInPictureInPictureMode) {
                        startActivity(Intent(activity, SRDxpPlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                    }
                }
            }
        })

        // Authorization uses the view model's token use case when it is present, and an empty
        // provider otherwise.
        player.loadConfigWithCallback(
            AVVConfigUrl(content.videoConfigUrl),
            object : ConfigHooks() {},
            viewModel.getPlayerAccessTokenUseCase?.let { GetDxpTokenHeaderUseCase(activity, it, content.videoId, content.isFree) } ?: EmptyAuthorizationProvider()
        )

        // The field is set only after loading has started, so the receiver and the overlay see no
        // player until then.
        this@PlayerPageFragment.player = player
    }

    /**
     * Calls updatePictureInPictureParams with no actions, so setActions is skipped on these
     * params; below API 26 nothing happens.
     */
    private fun startPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = updatePictureInPictureParams() ?: return
            activity?.enterPictureInPictureMode(params)
        }
    }

    /**
     * Sets a fixed 16:9 ratio and a source rect hint from the on-screen bounds of
     * pipFrameForPosition. It applies the params to the activity and also returns them for
     * enterPictureInPictureMode.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun updatePictureInPictureParams(actions: List<RemoteAction>? = null): PictureInPictureParams? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val position = Rect()
            binding.pipFrameForPosition.getGlobalVisibleRect(position)
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(
                    Rational(16, 9)
                )
                .setSourceRectHint(position)

            actions?.let {
                params.setActions(it)
            }
            // From API 31 the system enters PiP by itself when the user leaves the activity, and
            // seamless resizing is turned off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                params.setAutoEnterEnabled(true)
                params.setSeamlessResizeEnabled(false)
            }

            val builtParams = params.build()
            activity?.setPictureInPictureParams(builtParams)
            return builtParams
        } else {
            return null
        }
    }

    /**
     * Landscape marks the toolbar as fullscreen and hides the mode controller unless PiP is
     * active. Portrait clears fullscreen and shows the controller again only when its layout is
     * PRESENTATION.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewModel.updateToolbar { copy(isFullscreen = true) }
            if (!isInPictureInPictureMode) {
                player?.getModeController()?.hide()
            }
        } else {
            viewModel.updateToolbar { copy(isFullscreen = false) }
            val modeController = player?.getModeController() ?: return
            if (modeController.getLayout() == PlayerMode.PRESENTATION) {
                modeController.show()
            }
        }
    }

    /**
     * Entering PiP hides the custom controls and the toolbar. Leaving PiP restores only the
     * toolbar; the custom controls are not shown again here.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        this.isInPictureInPictureMode = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            playerControls.hideCustomControls()
            binding.composeToolbarContainer.visibility = View.GONE
        } else {
            binding.composeToolbarContainer.visibility = View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate, so the load guard survives recreation.
        outState.putBoolean("allowLoadState", loadingPageAllow)
    }

    companion object {
        /**
         * Action and extra key shared by the PiP PendingIntents and the receiver's filter.
         */
        const val ACTION_MEDIA_CONTROL = "dxp_media_control"
        const val EXTRA_CONTROL_TYPE = "dxp_control_type"
        const val CONTROL_TYPE_PAUSE = 2
        const val CONTROL_TYPE_PLAY = 1
        /**
         * Request codes are equal to their control types and keep the two PendingIntents distinct.
         */
        const val REQUEST_PAUSE = 2
        const val REQUEST_PLAY = 1
    }
}
