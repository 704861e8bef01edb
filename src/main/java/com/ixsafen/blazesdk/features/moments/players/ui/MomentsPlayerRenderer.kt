package com.ixsafen.blazesdk.features.moments.players.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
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
import com.ixsafen.blazesdk.players.contracts.PlayerType2
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.dominantSourceType
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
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

    val viewModel: PlayerViewModel = ViewModelProvider(activity)[MomentsPlayerViewModel::class.java]

    /** The one player view, moved to the page that plays. */
    val playerRendererBridge: PlayerRendererBridge =
        PlayerViewHolder(LayoutInflater.from(context), PlayerType2.VerticalFeed)

    var momentsAdapter: MomentsPlayerAdapter? = null
        private set

    /** Set once the pager was first opened on the moment the player was started with. */
    var initialPageSet = false

    private val jobs = mutableListOf<Job>()
    private var playButtonJob: Job? = null
    private var released = false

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
        binding.blazeMomentsPager.registerOnPageChangeCallback(pageChangeCallback)

        launchInLifecycle { viewModel.playbackState.collect { onPlayerState(it) } }
        launchInLifecycle { repeatWhileStarted() }
        launchInLifecycle { initializeAndPost(this@MomentsPlayerRenderer) }
        launchInLifecycle { applyFlagWhenStarted(this@MomentsPlayerRenderer, true) }
        launchInLifecycle { LifecycleStartedCollector(this@MomentsPlayerRenderer).run() }
        launchInLifecycle { collectWhenStarted(this@MomentsPlayerRenderer) }
        launchInLifecycle { collectFlowWithLifecycle(this@MomentsPlayerRenderer) }

        // Restored state keeps the moments the view model already holds.
        if (savedInstanceState == null || viewModel.playables.isEmpty()) {
            launchInLifecycle { reloadContent(null) }
        } else {
            launchInLifecycle { showMoments(viewModel.playables) }
        }
    }

    /** Runs [block] in the owner's lifecycle scope; it ends when the owner is destroyed or the player released. */
    fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleOwner.lifecycleScope.launch(block = block).also { jobs += it }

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
        if (viewModel.videoManager == null) {
            viewModel.initVideoManager(
                isStartAutomatically = false,
                isMuted = context.currentMediaVolume() == 0,
                sourceType = moments.dominantSourceType(),
            )
        }
        viewModel.videoManager?.let { (playerRendererBridge as PlayerViewHolder).setVideoManager(it) }
            ?: playerRendererBridge.detachPlayer()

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
        playButtonJob?.cancel()
        playButtonJob = launchInLifecycle {
            collectWhenResumed(this@MomentsPlayerRenderer, PlayerPlayButtonState(isPlaying = !pause, isUserInteractionEnabled = true))
        }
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
        jobs.forEach { it.cancel() }
        jobs.clear()
        binding.blazeMomentsPager.unregisterOnPageChangeCallback(pageChangeCallback)
        playerRendererBridge.detachPlayer()
        viewModel.reset()
        (parent as? android.view.ViewGroup)?.removeView(this)
    }
}
