package com.ixsafen.blazesdk.features.moments.players.ui

import android.annotation.SuppressLint
import android.content.Context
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
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.databinding.BlazeMomentsPlayerViewBinding
import com.ixsafen.blazesdk.extentions.currentMediaVolume
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.players.utils.PlayerContext
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.contracts.PlayerViewType
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.dominantSourceType
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import com.ixsafen.blazesdk.players.viewmodels.BufferingState
import com.ixsafen.blazesdk.players.viewmodels.FirstTimeSlideAction
import com.ixsafen.blazesdk.players.viewmodels.PlayerEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The moments player: a vertical pager with one page per moment. It is a view the moments player
 * activity adds to its container; the activity is the lifecycle owner its collectors follow and
 * the owner of its view model.
 *
 * On creation it loads the moments of the entry of [args]; the pager then opens on the moment the
 * player was started with ([MomentsArgs.momentId]), and every page selected plays its moment on
 * the one player view, moved to that page.
 */
@SuppressLint("ViewConstructor")
internal class MomentsPlayerRenderer(
    context: Context,
    val args: MomentsArgs,
    savedInstanceState: Bundle?,
    hostingLifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentActivity,
) : FrameLayout(context), MomentsPlayerListener {

    val lifecycleOwner: LifecycleOwner = hostingLifecycleOwner
    val activity: FragmentActivity = fragmentManager

    val binding: BlazeMomentsPlayerViewBinding =
        BlazeMomentsPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** One view model per entry: players of several entries in one activity (container tabs) keep their own moments. */
    val viewModel: PlayerViewModel = ViewModelProvider(activity)["moments-player:${args.entryId}", MomentsPlayerViewModel::class.java]

    /** The one player view, moved to the page that plays. */
    val playerRendererBridge: PlayerRendererBridge =
        PlayerViewHolder(LayoutInflater.from(context), PlayerViewType.VerticalFeed)

    var momentsAdapter: MomentsPlayerAdapter? = null
        private set

    /** Set once the pager was first opened on the moment the player was started with. */
    var initialPageSet = false

    private val jobs = mutableListOf<Job>()

    /** What stops this view's observers (see extentions.observe); all run when the player is released. */
    val cancellables = mutableListOf<() -> Any?>()
    private var playButtonJob: Job? = null
    private var released = false

    /** Told when the player is ready (its first-time slide is gone); the host of an embedded player listens here. */
    var onPlayerReady: (() -> Unit)? = null

    /** Told when the first-time slide shows and when it is dismissed (an embedding container hides its tabs meanwhile). */
    var onFirstTimeSlideShown: (() -> Unit)? = null
    var onFirstTimeSlideDismissed: (() -> Unit)? = null

    /** Playback started or stopped: the current page's play button follows. */
    val onIsPlayingChanged: (Boolean) -> Unit = { isPlaying -> showPlayButtonState(isPlaying) }

    /** A player state the view model relays as an event goes to the page like the player's own states. */
    val onPlayerEvent: (PlayerEvent) -> Unit = { event ->
        if (event is PlayerEvent.PlayerStateChanged) launchInLifecycle { onPlayerState(event.state) }
    }

    /** The current page shows the player or its preview as the view model's container state says. */
    val onPlayerUiState: (PlayerViewModel.PlayerContainerState) -> Unit = { state ->
        launchInLifecycle {
            if (canUpdate()) momentsAdapter?.updatePreviewVisibility(binding.blazeMomentsPager.currentItem, state)
        }
    }

    /** An interaction of the current moment changed: the current page and its neighbours are bound again. */
    val onInteractionEvent: (PlayerEventMarker?) -> Unit = { marker ->
        if (marker != null) launchInLifecycle { syncPlayerPage() }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (initialPageSet) selectPage(position)
        }
    }

    init {
        momentsAdapter = MomentsPlayerAdapter(
            listener = this,
            style = args.playerStyle,
            playerUtils = args.playerStyle?.let { PlayerContext(activity, this, it, false) },
            viewScope = lifecycleOwner.lifecycleScope,
            lifecycleOwner = lifecycleOwner,
        )
        binding.blazeMomentsPager.adapter = momentsAdapter
        binding.blazeMomentsFirstTimeSlide.setOnClickListener { dismissFirstTimeSlide() }
        (viewModel as MomentsPlayerViewModel).setUpFor(args)
        // A new session (no saved state) does not show the moments a view model of this activity
        // still holds from an earlier one: its entry's moments are loaded once the player is ready.
        if (savedInstanceState == null) viewModel.forgetMoments()

        // The player's action decides when the player is set up: READY (after the first-time slide,
        // if shown) starts the collectors and loads the moments (onPlayerAction). A restored view
        // model keeps the moments it holds.
        launchInLifecycle {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.playerStateFlow.collectLatest {
                    if (it == BufferingState) showFirstTimeSlide()
                    onPlayerAction(it)
                }
            }
        }
        launchInLifecycle { initializeAndPost(this@MomentsPlayerRenderer) }
        launchInLifecycle { applyFlagWhenStarted(this@MomentsPlayerRenderer, true) }
    }

    /** Runs [block] like [launchInLifecycle]; a failure in it goes to the SDK's throwable catcher. */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launchInLifecycle {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** The player action is idle: playback waits. */
    fun onIdleState() {
        setPlaybackEnabled(false)
    }

    /** The player is ready (no first-time slide, or it was dismissed): playback may start. */
    fun onReadyState() {
        setPlaybackEnabled(true)
    }

    /** Shows the first-time slide of the player's style over the pager; a tap on it (or its CTA) dismisses it. */
    fun showFirstTimeSlide() {
        args.playerStyle?.firstTimeSlide?.let { binding.blazeMomentsFirstTimeSlide.fillMomentsFirstTimeSlide(it, ::dismissFirstTimeSlide) }
        binding.blazeMomentsFirstTimeSlide.visibility = View.VISIBLE
        onFirstTimeSlideShown?.invoke()
    }

    /** The user dismissed the first-time slide: the view model moves the player on to READY. */
    fun dismissFirstTimeSlide() {
        viewModel.firstTimeSlideAction = FirstTimeSlideAction.DISMISS
        onFirstTimeSlideDismissed?.invoke()
        launchInLifecycle { (viewModel as MomentsPlayerViewModel).checkFirstTimeVisit() }
    }

    /** Creates the view model's video manager for the moments loaded (once) and puts it on the player view. */
    fun setupPlayer() {
        val moments = viewModel.playables
        if (viewModel.videoManager == null && moments.isNotEmpty()) {
            viewModel.initVideoManager(
                isStartAutomatically = false,
                isMuted = context.currentMediaVolume() == 0,
                sourceType = moments.dominantSourceType(),
            )
        }
        viewModel.videoManager?.let { (playerRendererBridge as PlayerViewHolder).setVideoManager(it) }
            ?: playerRendererBridge.detachPlayer()
    }

    /** Puts the view model's moments on the pager whenever they change (loads, ads placed later). */
    suspend fun collectMoments(): Nothing = viewModel.playablesFlow.collect { showMoments(it) }

    /** The current page shows the player or its preview while the view is started. */
    suspend fun collectCurrentMoment() = collectWhenStarted(this)

    /** The view model's playback states, handled by [onPlayerState]. */
    suspend fun collectPlayerStates(): Nothing = viewModel.playbackState.collect { onPlayerState(it) }

    /** The view model's player events keep the pages in step with the pager while started. */
    suspend fun collectPlayerEvents() = collectFlowWithLifecycle(this)

    /** Follows the pager's page changes until cancelled: each page selected plays its moment. */
    suspend fun collectPageChanges(): Nothing {
        binding.blazeMomentsPager.registerOnPageChangeCallback(pageChangeCallback)
        try {
            awaitCancellation()
        } finally {
            binding.blazeMomentsPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    /** Applies the view model's block state (the cover that takes every touch) while started. */
    suspend fun collectUiUpdates() = LifecycleStartedCollector(this).run()

    private fun showPlayButtonState(isPlaying: Boolean) {
        playButtonJob?.cancel()
        playButtonJob = launchInLifecycle {
            collectWhenResumed(this@MomentsPlayerRenderer, PlayerPlayButtonState(isPlaying = isPlaying, isUserInteractionEnabled = true))
        }
    }

    /** Runs [block] in the owner's lifecycle scope; it ends when the owner is destroyed or the player released. */
    fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleOwner.lifecycleScope.launch(block = block).also { job ->
            jobs += job
            job.invokeOnCompletion { jobs -= job }
        }

    /** Runs [block] each time the owner reaches [state], cancelling it when it drops below. */
    suspend fun repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        lifecycleOwner.repeatOnLifecycle(state, block)

    suspend fun repeatOnLifecycleState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        lifecycleOwner.repeatOnLifecycle(state, block)

    /** The pager shows its first moment and the player is not released: pages may be updated. */
    fun canUpdate(): Boolean = initialPageSet && !released

    /** Lets playback run or holds it. */
    fun setPlaybackEnabled(enabled: Boolean) {
        viewModel.setPlaybackAllowed(enabled)
    }

    /**
     * Loads the moments of the entry again (on creation, and when their assets expired) and shows
     * them; [reason] is why the content changes (null on creation).
     */
    suspend fun reloadContent(reason: PageChangeReason?) {
        try {
            showMoments((viewModel as MomentsPlayerViewModel).loadEntryMoments(args))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Puts [moments] on the pager; the first time, the pager opens on the moment the player was
     * started with (the first one when it is not among them) and that moment is prepared.
     */
    suspend fun showMoments(moments: List<Playable>) {
        if (moments.isEmpty() || released) return
        setupPlayer()

        momentsAdapter?.submitList(moments)
        if (initialPageSet) return
        val startIndex = moments.indexOfFirst { it.id == args.momentId }.coerceAtLeast(0)
        binding.blazeMomentsPager.setCurrentItem(startIndex, false)
        initialPageSet = true
        selectPage(startIndex)
    }

    /** Plays the moment of the page at [position] and moves the player view onto that page. */
    fun selectPage(position: Int) {
        val playable = momentsAdapter?.currentList?.getOrNull(position) ?: return
        if (playable.id != viewModel.currentPlayable?.id) {
            val previous = momentsAdapter?.currentList?.indexOfFirst { it.id == viewModel.currentPlayable?.id } ?: -1
            (viewModel as MomentsPlayerViewModel).navigateToMoment(
                playable,
                if (position >= previous) EventNavigationDirection.FORWARD else EventNavigationDirection.BACKWARD,
            )
        }
        launchInLifecycle {
            momentsAdapter?.updatePlayerState(playerRendererBridge, position)
            notifyPageChanged(this@MomentsPlayerRenderer)
        }
    }

    /** Moves the pager [delta] pages on (back for a negative one), within the moments shown. */
    fun onPagerChange(delta: Int) {
        val pager = binding.blazeMomentsPager
        val target = pager.currentItem + delta
        if (target in 0 until (momentsAdapter?.itemCount ?: 0)) pager.setCurrentItem(target, true)
    }

    /** The current moment's media is ready: its page shows the player instead of the preview. */
    suspend fun onMediaReady() {
        if (!canUpdate()) return
        val position = binding.blazeMomentsPager.currentItem
        momentsAdapter?.updatePreviewVisibility(
            position,
            PlayerViewModel.PlayerContainerState(isPlayerVisible = true, isPreviewVisible = false),
        )
        momentsAdapter?.refreshPlaybackState(position)
    }

    /** Prepares [playable] and lets it play. */
    fun prepareAndPlay(playable: Playable) {
        viewModel.basePrepareMediaFor(playable)
        viewModel.setPlaybackAllowed(true)
    }

    /** A tap pauses or resumes the moment; the page shows the new state while the screen is resumed. */
    override fun onPageTapped() {
        val pause = !viewModel.isPaused
        viewModel.setPausedByInteraction(pause)
    }

    override fun isPlaying(): Boolean = viewModel.isPlaying()

    override fun onInteractionLoaded(holder: MomentsPlayerViewHolder, playable: Playable, interaction: InteractionModel) {
        MomentsInteractionListener(holder, playable, interaction).onInteractionShown()
    }

    /** The back button closes the player. */
    fun handleBackPressed() {
        release()
        activity.finish()
    }

    /** Stops this player view's work; the view model keeps its state. */
    fun release() {
        if (released) return
        released = true
        jobs.toList().forEach { it.cancel() }
        jobs.clear()
        cancellables.forEach { it() }
        cancellables.clear()
        binding.blazeMomentsPager.unregisterOnPageChangeCallback(pageChangeCallback)
        playerRendererBridge.detachPlayer()
        viewModel.reset()
        (parent as? android.view.ViewGroup)?.removeView(this)
    }
}
