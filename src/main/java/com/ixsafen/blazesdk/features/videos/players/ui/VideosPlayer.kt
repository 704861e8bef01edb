package com.ixsafen.blazesdk.features.videos.players.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.databinding.VideosPlayerBinding
import com.ixsafen.blazesdk.features.videos.models.args.VideosPlayerArgs
import com.ixsafen.blazesdk.features.videos.models.ui.isMaximized
import com.ixsafen.blazesdk.features.videos.players.utils.FullscreenController
import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideoPlayerViewModel
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.players.contracts.DominantVideoType
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.contracts.PlayerViewType
import com.ixsafen.blazesdk.players.models.DisabledToggle
import com.ixsafen.blazesdk.players.models.EnabledToggle
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.TriggerMapper
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import android.net.Uri
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.models.SwipeDownGesture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The videos player: a vertical pager with one page ([VideosPlayerViewHolder]) per video of the
 * entry it was opened from, starting at the tapped video. It is a view the player activity (or an
 * inline container) adds to its layout; [lifecycleOwner] is the lifecycle its collectors follow and
 * [activity] the owner of its view model.
 *
 * The view model's playables reach the pager through [PlayablesAdapter]; a page selected in the
 * pager is prepared by the view model, and the one player view moves to that page. Progress,
 * overlay, mute, buffering and touch-blocking states are collected while [lifecycleOwner] is
 * started and handed to the page that shows.
 */
@SuppressLint("ViewConstructor")
internal class VideosPlayer(
    context: Context,
    val args: VideosPlayerArgs,
    savedInstanceState: Bundle?,
    val lifecycleOwner: LifecycleOwner,
    val activity: FragmentActivity,
) : FrameLayout(context), PlayerCallbacks {

    val binding: VideosPlayerBinding = VideosPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    val viewModel: VideoPlayerViewModel = ViewModelProvider(activity)[VideoPlayerViewModel::class.java]

    /** The one player view, moved to the page that plays. */
    val playerRendererBridge: PlayerRendererBridge = PlayerViewHolder(LayoutInflater.from(context), PlayerViewType.Stories)

    /** Hides the system bars of a maximized player; null when the player is embedded. */
    val fullscreenController: FullscreenController? =
        if (args.playerPresentationMode.isMaximized() && !args.isEmbeddedInContainer) FullscreenController(activity.window) else null

    var playerAdapter: PlayablesAdapter? = null
        private set

    /** Run by the page's force-rotation button (the activity flips its orientation). */
    var onForceRotationClicked: (() -> Unit)? = null

    /** Set once the pager was first opened on the video the player was started with. */
    var initialPageSet = false

    private val jobs = mutableListOf<Job>()
    private var released = false

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (released) return
            viewModel.updateMaxPlayedIndex(position)
            viewModel.onPageSelected(position)
            launchInLifecycle { playerAdapter?.handlePlayerEvent(playerRendererBridge, position) }
        }
    }

    init {
        viewModel.entryId = args.entryId
        viewModel.sourceId = args.clientSourceId
        viewModel.playerLayout = args.playerPresentationMode
        viewModel.cachingLevel = args.cachingLevel
        viewModel.contentFilter = args.playbackConfiguration
        viewModel.widgetType = args.widgetType
        viewModel.analyticsLabel = args.analyticsLabelExpressionRepresentation
        viewModel.isSingleVideo = args.isSingleVideo
        viewModel.pageChangeReason = PageChangeReason.OVERLAYITEMTAP
        viewModel.progressionTracker?.startTrigger = args.playerSessionTracker
        if (viewModel.videoManager == null) {
            viewModel.initVideoManager(args.shouldAutoPlayOnStart, VideosPlayerViewHolder.mute, DominantVideoType.MIXED)
        }
        viewModel.videoManager?.let { (playerRendererBridge as PlayerViewHolder).setVideoManager(it) }

        val adapter = PlayablesAdapter(this, fullscreenController, lifecycleOwner.lifecycleScope, args.playerPresentationMode)
        playerAdapter = adapter
        binding.videosPager.adapter = adapter
        binding.videosPager.registerOnPageChangeCallback(pageChangeCallback)
        fullscreenController?.setSystemBarsVisible(false)

        launchStarted { viewModel.playablesFlow.collectLatest { onPlayablesChanged(it) } }
        // Playback runs only while the screen is started (and starts by itself only where the player auto-plays).
        launchStarted {
            viewModel.setPlaybackAllowed(args.shouldAutoPlayOnStart)
            try {
                awaitCancellation()
            } finally {
                viewModel.setPlaybackAllowed(false)
            }
        }
        launchStarted { VideosProgressCollector(this@VideosPlayer) }
        launchStarted {
            viewModel.overlayState.collectLatest { playerAdapter?.updatePlayerOverlayAndPreload(binding.videosPager.currentItem, it) }
        }
        launchStarted {
            viewModel.audioFlow.collectLatest { BooleanStateUpdater(this@VideosPlayer, it) }
        }
        launchStarted { viewModel.playbackState.collect { onPlayerState(it) } }
        launchStarted {
            viewModel.playerContainerStateFlow.collectLatest { playerAdapter?.updatePlayerContainer(binding.videosPager.currentItem, it) }
        }
        launchStarted {
            viewModel.blockState.collectLatest { state ->
                when (state) {
                    // Disabled shows the blocking layer over the player; it swallows taps.
                    DisabledToggle -> binding.blazeVideosBlockUserInteraction.run {
                        visibility = View.VISIBLE
                        setOnClickListener { }
                    }
                    EnabledToggle -> binding.blazeVideosBlockUserInteraction.visibility = View.GONE
                }
            }
        }
        // The share link the view model posts opens the system share sheet; it clears once asked for.
        viewModel.shareLink.observe(lifecycleOwner) { link ->
            if (link != null) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                viewModel.clearShareLink()
            }
        }

        // Restored state keeps the playables the view model already holds.
        if (savedInstanceState == null || viewModel.playables.isEmpty()) {
            loadVideos()
        }
    }

    /** The entry's videos, as the widget's repository keeps them, become the player's playables. */
    private fun loadVideos() {
        try {
            val videos = VideosRepositoryImpl.getCachedVideos(args.entryId)
                .let { list -> if (args.isSingleVideo) list.filter { it.id == args.videoId } else list }
            viewModel.loadPlayables(videos, args.videosAdsConfigType, resources.configuration.orientation)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Shows [playables]; the first time, the pager opens on the video the player was started with. */
    private fun onPlayablesChanged(playables: List<Playable>) {
        val adapter = playerAdapter ?: return
        adapter.submitList(playables) {
            if (initialPageSet || playables.isEmpty()) return@submitList
            initialPageSet = true
            val start = playables.indexOfFirst { it.id == args.videoId }.coerceAtLeast(0)
            binding.videosPager.setCurrentItem(start, false)
            // setCurrentItem does not report the page it already shows.
            if (start == 0) pageChangeCallback.onPageSelected(0)
        }
    }

    private suspend fun onPlayerState(state: PlayerState) {
        val page = binding.videosPager.currentItem
        when (state) {
            PlayerState.STATE_BUFFERING -> playerAdapter?.updateBufferingState(page, true)
            PlayerState.STATE_READY -> {
                playerAdapter?.updateBufferingState(page, false)
                playerAdapter?.updatePlayButtonAndPreload(PlayerPlayButtonState(isPlaying = viewModel.isPlaying(), isUserInteractionEnabled = true), page)
            }
            else -> Unit
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        viewModel.onScreenFocused(hasWindowFocus)
    }

    /** Runs [block] in the owner's lifecycle scope; it ends when the owner is destroyed or the player released. */
    fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleOwner.lifecycleScope.launch(block = block).also { jobs += it }

    /** Runs [block] each time the owner is started, cancelling it when it stops. */
    private fun launchStarted(block: suspend CoroutineScope.() -> Unit): Job =
        launchInLifecycle { lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }

    suspend fun repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        lifecycleOwner.repeatOnLifecycle(state, block)

    /** The pager shows its first video and the player is not released. */
    fun isPlayerActive(): Boolean = initialPageSet && !released

    fun setOnForceRotationRequested(action: () -> Unit) {
        onForceRotationClicked = action
    }

    /** The replay button: the current video plays again from its start. */
    fun onReplayClicked() {
        viewModel.videoManager?.player?.seekTo(0L)
        viewModel.onPlayPauseToggled(true)
    }

    /** The sound button: [isMuted] is the new state; every page's button follows. */
    fun onMuteChanged(isMuted: Boolean) {
        VideosPlayerViewHolder.mute = isMuted
        viewModel.onAudioToggled(!isMuted)
    }

    /** The maximize button, or a tap on a minimized player, asks the activity to turn the screen. */
    fun onFullScreenToggle() {
        onForceRotationClicked?.invoke()
    }

    /** A swipe down closes the player; the other gestures are the pager's. */
    fun onGesture(gesture: Any) {
        if (gesture is SwipeDownGesture) closePlayer(PageChangeReason.SWIPE_DOWN)
    }

    /** The close button: the progression ends with [trigger] and the player closes. */
    fun onPlayerClosed(trigger: EventExitTrigger) {
        viewModel.endProgressionWith(trigger)
        dismiss()
    }

    /** A CTA tap opens the CTA's link. */
    fun onCtaClicked(playable: Playable) {
        val cta = playable.cta ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cta.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Closes the player for [reason] (back button, close button, swipe down). */
    fun closePlayer(reason: PageChangeReason) {
        viewModel.endProgressionWith(TriggerMapper.toExitTrigger(reason))
        dismiss()
    }

    /** Releases the player and closes the hosting activity. */
    fun dismiss() {
        release()
        activity.finish()
    }

    /** Stops this player view's work and playback; the view model keeps its playables. */
    fun release() {
        if (released) return
        released = true
        jobs.forEach { it.cancel() }
        jobs.clear()
        binding.videosPager.unregisterOnPageChangeCallback(pageChangeCallback)
        playerRendererBridge.detachPlayer()
        viewModel.videoManager?.player?.pause()
        fullscreenController?.setSystemBarsVisible(true)
        (parent as? android.view.ViewGroup)?.removeView(this)
    }
}
