/*
 * Hosts a video player driven by the view model's state flow and adds picture-in-picture support
 * with play and pause buttons. An incoming intent, at creation or through onNewIntent, becomes
 * either a slug request or a video config request on the view model. The collected state then
 * toggles the overlay frames or builds a player into footerFrame. Player state callbacks rebuild
 * the PiP params with a single Play or Pause action, whose broadcast returns to broadcastReceiver
 * and drives the playback controller. The view model's isPictureInPicture flag, set whenever PiP
 * mode changes, is read by orientation handling and the error path.
 */
package ag.obraria.android.livescore.ui.player

import ag.obraria.android.databinding.HblActivityPlayerBinding
import ag.obraria.android.livescore.mvvm.viewmodels.HblPlayerActivityViewModel
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.player.PlayerState.HasContent as ContentState
import ag.obraria.android.livescore.ui.player.PlayerState.Error as ErrorState
import ag.obraria.android.livescore.ui.player.PlayerState.Init as InitState
import ag.obraria.android.livescore.ui.player.PlayerState.WebContent as WebContentState
import ag.obraria.avvplayer.authorization.EmptyAuthorizationProvider
import ag.obraria.avvplayer.config.AVVConfigUrl
import ag.obraria.avvplayer.player.AVVPlayerBuilder
import ag.obraria.avvplayer.player.PlayerBase
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import ag.obraria.avvplayer.player.modes.PlayerMode
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.states.PlayerStateListener
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.content.player.DefaultPlayerContent
import ag.srdxp.ui.R
import ag.srdxp.ui.activities.player.SRDxpPlayerActivity
import ag.srdxp.ui.player.SRDxpBroadcastReceiver
import ag.srdxp.ui.player.SRDxpControlsOverlay
import android.annotation.SuppressLint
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
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HblPlayerActivity : CompetitionThemeActivity() {

    private lateinit var viewModel: HblPlayerActivityViewModel
    private lateinit var binding: HblActivityPlayerBinding
    /**
     * Stays null until setupVideo handles the first DefaultPlayerContent, so every access uses a
     * safe call.
     */
    private var player: PlayerBase? = null
    private lateinit var playerControls: SRDxpControlsOverlay

    /**
     * Kept so onDestroy can cancel the collection launched in onCreate.
     */
    private lateinit var stateFlowJob: Job

    // Handles the play/pause actions shown in the picture-in-picture window
    private val broadcastReceiver = object : SRDxpBroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "dxp_media_control" -> {
                    // A missing extra defaults to 0, which matches neither branch, so the
                    // broadcast is ignored. The values 1 and 2 are the control types sent by
                    // addButtonActionToPip.
                    when (intent.getIntExtra("dxp_control_type", 0)) {
                        1 ->
                            player?.playbackController?.play()

                        2 ->
                            player?.playbackController?.pause()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        viewModel = ViewModelProvider(this)[HblPlayerActivityViewModel::class.java]
        binding = HblActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads contentFrame by the status bar height at the top and the system gesture inset at
        // the bottom. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentFrame) { view, insets ->
            view.setPadding(
                0,
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                0,
                insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom
            )
            insets
        }

        binding.button.setOnClickListener {
            finish()
        }

        // With no player yet, the safe-call chain yields null, which is not in the array, so
        // tapping the PiP control does nothing.
        playerControls = SRDxpControlsOverlay(this) {
            // Picture-in-picture is only offered while media is playing or paused
            if (player?.stateSource?.mediaSessionBridge in arrayOf(
                    PlaybackState.PLAYING,
                    PlaybackState.PAUSED
                )
            ) {
                startPip()
            }
        }

        // The overload that takes an export flag exists only from API 33 (TIRAMISU). Older
        // versions use the two-argument form in registerBelow33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                broadcastReceiver, IntentFilter(
                    "dxp_media_control"
                ),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerBelow33()
        }

        // Back is intercepted and always finishes the activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Collection restarts each time the lifecycle reaches CREATED. collectLatest drops the
        // handling of a state when a newer one arrives. A web content state changes nothing on
        // screen.
        stateFlowJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.state.collectLatest { state ->
                        when (state) {
                            InitState -> {
                                binding.actionFrame.visibility = View.VISIBLE
                            }

                            is ContentState -> {
                                binding.overlayFrame.visibility = View.GONE
                                binding.actionFrame.visibility = View.GONE
                                // Each content state builds a fresh player; see setupVideo.
                                setupVideo(state.content)
                            }

                            is WebContentState -> {
                            }

                            is ErrorState -> {
                                binding.actionFrame.visibility = View.GONE
                                binding.overlayFrame.visibility = View.VISIBLE
                                binding.label.text = state.errorMessage
                            }

                        }
                    }
                }
            }
        }

        // Loads from the launching intent. Later intents arrive through onNewIntent.
        intent?.let { loadPlayer(it) }
    }

    /**
     * Suppresses the lint warning for the flag-less registerReceiver call, which is reached only
     * below API 33.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerBelow33() {
        registerReceiver(
            broadcastReceiver, IntentFilter(
                "dxp_media_control"
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadPlayer(intent)
    }

    /**
     * The slug takes priority. For example, an intent carrying both a slug and
     * videoConfigUrl/videoId loads by slug only. If neither check yields a value, nothing is
     * requested from the view model.
     */
    private fun loadPlayer(intent: Intent){
        checkShouldStartPlayerFormSlug(intent)?.let { slugValue ->
            viewModel.loadPlayerFromSlug(slugValue)
            return
        }

        checkShouldStartPlayerFromVideoConfig(intent)?.let {
            viewModel.loadPlayerFromVideoConfig(it.videoConfigUrl, it.videoId, it.title, it.isFree)
            return
        }
    }

    /**
     * Returns null both when the extra is absent and when it holds null or a non-String value. In
     * either case loadPlayer falls through to the video config check.
     */
    private fun checkShouldStartPlayerFormSlug(intent: Intent): String? {
        return if (intent.hasExtra("slug")) {
            intent.getStringExtra("slug")
        } else {
            null
        }
    }

    /**
     * Requires both the videoConfigUrl and videoId extras, plus a non-null URL string. Title falls
     * back to an empty string and isFree to true. For example, an intent with only the URL and
     * videoId 42 yields IntentVideoParams(url, 42, "", true).
     */
    private fun checkShouldStartPlayerFromVideoConfig(intent: Intent): IntentVideoParams? {
        return if (intent.hasExtra("videoConfigUrl") && intent.hasExtra("videoId")) {
            intent.getStringExtra("videoConfigUrl")?.let { videoConfigUrl ->
                val videoId = intent.getIntExtra("videoId", 0)
                val title = intent.getStringExtra("title") ?: ""
                val isFree = intent.getBooleanExtra("isFree", true)
                IntentVideoParams(videoConfigUrl, videoId, title, isFree)
            }
        } else {
            null
        }
    }

    /**
     * Only DefaultPlayerContent is handled; any other Content leaves the current player as it is.
     */
    private fun setupVideo(content: Content) {
        when (content) {
            is DefaultPlayerContent -> {
                // Pauses any earlier player before a new one is built into the same footerFrame
                // container.
                player?.isPaused = true
                val builder = AVVPlayerBuilder(this@HblPlayerActivity).apply {
                    setPlayerContainer(binding.footerFrame)
                    setControlOverlay(playerControls)
                }

                val renderer = builder.build()

                // One callback receives playback states, player modes and errors, so a single when
                // covers them all. Paused offers Play (control type 1, request code 1) and playing
                // offers Pause (2, 2). The distinct request codes keep the two PendingIntents from
                // being treated as the same one, since their extras alone would not distinguish
                // them.
                renderer.addStateListener(
                    object : PlayerStateListener {
                        override fun onStateChanged(state: PlayerStateInfo) {
                            when (state) {
                                PlaybackState.PAUSED -> {
                                    addButtonActionToPip(
                                        this@HblPlayerActivity,
                                        R.drawable.pip_play,
                                        "Play",
                                        1,
                                        1
                                    )
                                }

                                PlaybackState.PLAYING -> {
                                    addButtonActionToPip(
                                        this@HblPlayerActivity,
                                        R.drawable.pip_pause,
                                        "Pause",
                                        2,
                                        2
                                    )
                                }

                                // Presentation mode hides the close button; inline mode shows it
                                // again.
                                PlayerMode.PRESENTATION -> {
                                    binding.button.visibility = View.INVISIBLE
                                }

                                PlayerMode.INLINE -> {
                                    binding.button.visibility = View.VISIBLE
                                }

                                is ag.obraria.avvplayer.player.states.ErrorState -> {
                                    // Only while in PiP, a player error brings SRDxpPlayerActivity
                                    // forward. FLAG_ACTIVITY_REORDER_TO_FRONT reuses an existing
                                    // instance of that activity in the task if there is one.
                                    if (viewModel.isPictureInPicture.value) {
                                        val intent = Intent(
                                            this@HblPlayerActivity,
                                            SRDxpPlayerActivity::class.java
                                        ).apply {
                                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                        }

                                        startActivity(intent)
                                    }

                                }

                                else -> {}
                            }
                        }
                    }
                )

                // Loads the config from the content's URL with HblPlayerConfigHooks and no
                // authorization. The player field is assigned only after the listener and the
                // loading are set up.
                renderer.loadConfigWithHooks(
                    AVVConfigUrl(content.videoConfigUrl),
                    HblPlayerConfigHooks(),
                    EmptyAuthorizationProvider()
                )

                player = renderer
            }
        }
    }

    /**
     * The params built here also become the activity's stored PiP params through
     * buildPictureInPictureParams.
     */
    private fun startPip() {
        val pipParams = buildPictureInPictureParams()
        pipParams?.let {
            enterPictureInPictureMode(it)
        }
    }

    /**
     * Builds 16:9 params whose source rect hint is headerFrame's on-screen bounds. It applies the
     * given actions only when they are non-null, then stores the result with
     * setPictureInPictureParams so later PiP entries reuse it.
     */
    fun buildPictureInPictureParams(
        actions: List<RemoteAction>? = null
    ): PictureInPictureParams? {
        val sourceRectHint = Rect()
        binding.headerFrame.getGlobalVisibleRect(sourceRectHint)
        val pictureParams = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setSourceRectHint(sourceRectHint)
            .also {
                actions?.let { givenActions -> it.setActions(givenActions) }
            }

        // Auto-enter (API 31+) lets the system enter PiP on its own when the user leaves the
        // activity. Seamless resize is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pictureParams.setAutoEnterEnabled(true)
            pictureParams.setSeamlessResizeEnabled(false)

        }

        val params = pictureParams.build()
        setPictureInPictureParams(params)

        return params
    }

    /**
     * Reads the PiP flag that onPictureInPictureModeChanged writes, so landscape hides the mode
     * controller only outside PiP. Any other orientation shows the controller again if its layout
     * is PRESENTATION.
     */
    override fun onConfigurationChanged(
        newConfig: Configuration
    ) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (!viewModel.isPictureInPicture.value) {
                    player?.modeController?.hide()
                }
            }

            else -> {
                player?.modeController?.let { modeController ->
                    if (modeController.layout == PlayerMode.PRESENTATION) {
                        modeController.show()
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the whole action list with one button, so PiP never shows Play and Pause
     * together. The broadcast carries only the action and the control type extra, which the
     * receiver registered in onCreate matches. FLAG_IMMUTABLE keeps that extra fixed.
     */
    private fun addButtonActionToPip(
        activity: Activity,
        iconRes: Int,
        label: String,
        controlType: Int,
        requestCode: Int
    ) {
        val actions = mutableListOf<RemoteAction>()
        val flags = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getBroadcast(
            activity, requestCode,
            Intent("dxp_media_control").putExtra(
                "dxp_control_type", controlType
            ), flags
        )

        actions.add(
            RemoteAction(
                Icon.createWithResource(activity, iconRes),
                label, label, pendingIntent
            )
        )

        buildPictureInPictureParams(actions)
    }

    /**
     * Mirrors the PiP state into the view model for the orientation and error handlers. While in
     * the small window it hides the overlay's custom controls and the close button.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.isPictureInPicture.value = isInPictureInPictureMode

        if (isInPictureInPictureMode) {
            playerControls.hideCustomControls()
            binding.button.visibility = View.INVISIBLE
        } else {
            binding.button.visibility = View.VISIBLE
        }
    }

    /**
     * Once the activity is no longer visible, it finishes and removes its task. finishAffinity
     * also finishes activities below it in the task that share its affinity.
     */
    override fun onStop() {
        super.onStop()

        finishAndRemoveTask()
        finishAffinity()
    }

    /**
     * Unregisters the receiver added in onCreate, pauses the player and cancels the state
     * collection job.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
        player?.isPaused = true
        stateFlowJob.cancel()
    }
}
