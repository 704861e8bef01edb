package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.features.stories.players.viewmodels.trackStoryExit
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.databinding.StoriesPlayerBinding
import com.ixsafen.blazesdk.features.stories.models.args.StoriesPlayerFragmentArgs
import com.ixsafen.blazesdk.features.stories.players.viewmodels.LoadStoriesLambda
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.contracts.PlayerViewType
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.Playable
import android.content.Intent
import android.net.Uri
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The stories player: a pager with one page per story (playlist) inside a bottom sheet that is
 * dragged down to close the player. It is a view the player activity adds to its container; the
 * activity is the lifecycle owner its collectors follow and the owner of its view model.
 *
 * On creation it loads the story of [args] (and the other stories of the same entry) through
 * [LoadStoriesLambda]; the view model's playlists then reach the pager through [PlaylistRenderer],
 * which opens the pager on the story the player was started with.
 */
@SuppressLint("ViewConstructor")
internal class StoriesPlayerFragment(
    context: Context,
    val args: StoriesPlayerFragmentArgs,
    savedInstanceState: Bundle?,
    val lifecycleOwner: LifecycleOwner,
    val activity: FragmentActivity,
) : FrameLayout(context), StoryPlayerListener {

    val binding: StoriesPlayerBinding =
        StoriesPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    val viewModel: StoryPlayerViewModel =
        ViewModelProvider(activity)[StoryPlayerViewModel::class.java]

    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? =
        runCatching { BottomSheetBehavior.from(binding.blazeStoriesBottomSheet) }.getOrNull()

    /** The one player view, moved to the page that plays. */
    val playerRendererBridge: PlayerRendererBridge =
        PlayerViewHolder(LayoutInflater.from(context), PlayerViewType.Stories)

    var pagerController: StoriesPagerController? = null
        private set

    /** The reason reported for the next page change (a drag is a swipe, a fake drag a skip). */
    var pageChangeReason: PageChangeReason = PageChangeReason.SWIPE

    /** A page selection waiting for the pager to become idle. */
    var pendingAction: (() -> Unit)? = null

    /** Set once the pager was first opened on the entry story. */
    var initialPageSet = false

    private val pageChangeCallback = StoriesPageChangeCallback(this)
    private val jobs = mutableListOf<Job>()
    private var released = false

    init {
        viewModel.playerStyle = args.playerStyle
        viewModel.storyEntryPointId = args.storyId
        viewModel.cachingLevel = args.cachingLevel
        viewModel.currentPlaylistId = viewModel.currentPlaylistId ?: args.storyId
        viewModel.entryId = args.widgetId

        pagerController = StoriesPagerController(this, args.playerStyle, lifecycleOwner.lifecycleScope)
        binding.blazeStoriesViewPager.adapter = pagerController
        binding.blazeStoriesViewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The share text a page posts opens the system share sheet; it clears once the sheet is asked for.
        viewModel.shareUrl.observe(lifecycleOwner) { text ->
            if (text != null) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                viewModel.shareUrl.value = null
            }
        }

        bottomSheetBehavior?.apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(BottomSheetCallback(this@StoriesPlayerFragment))
        }

        launchInLifecycle { InitViewModelLambda(this@StoriesPlayerFragment)() }
        launchInLifecycle { StartedContentCollector(this@StoriesPlayerFragment)() }
        launchInLifecycle { StartedPlayerStatesCollector(this@StoriesPlayerFragment)() }
        launchInLifecycle { StartedPlaylistsCollector(this@StoriesPlayerFragment)() }
        launchInLifecycle { StartedProgressCollector(this@StoriesPlayerFragment)() }
        launchInLifecycle { StartedBlockStateCollector(this@StoriesPlayerFragment)() }
        launchInLifecycle { StartedScopeLauncher(this@StoriesPlayerFragment)() }
        launchInLifecycle { LifecycleStartedLauncher(this@StoriesPlayerFragment).launch() }

        // Restored state keeps the playlists the view model already holds.
        if (savedInstanceState == null || viewModel.visiblePlaylists.isEmpty()) {
            launchInLifecycle {
                try {
                    LoadStoriesLambda(args.storyId, viewModel, args.pageId, args.adsConfigType)()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }
        }
    }

    /** Runs [block] in the owner's lifecycle scope; it ends when the owner is destroyed or the player released. */
    fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleOwner.lifecycleScope.launch(block = block).also { jobs += it }

    /** Runs [block] with the binding while the player is not released. */
    fun launchWithBinding(block: suspend StoriesPlayerBinding.() -> Unit): Job? =
        if (released) null else launchInLifecycle { block(binding) }

    /** Runs [block] each time the owner reaches [state], cancelling it when it drops below. */
    suspend fun repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        lifecycleOwner.repeatOnLifecycle(state, block)

    suspend fun repeatOnLifecycleState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        lifecycleOwner.repeatOnLifecycle(state, block)

    /** The pager shows its first story and the player is not released. */
    fun isReady(): Boolean = initialPageSet && !released

    fun isReadyForUpdates(): Boolean = isReady() && pagerController != null

    fun isPlayerActive(): Boolean = isReady() && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    fun canHandlePlayerState(): Boolean = isReady()

    /** Playback started for the first time on the current page; false before the pager is ready. */
    fun onPlaybackInitialStart(): Boolean {
        if (!isReady()) return false
        viewModel.onPlaybackInitialStart()
        return true
    }

    /** Moves the view model to the story now selected in the pager. */
    fun scrollToPage(position: Int, reason: PageChangeReason) {
        pendingAction = null
        try {
            val playlist = viewModel.visiblePlaylists.getOrNull(position) ?: return
            if (playlist.id != viewModel.currentPlaylistId) {
                viewModel.trackStoryExit(reason)
                viewModel.currentPlaylistId = playlist.id
            }
            viewModel.navigateToPlayable(
                playlist.lastPlayingPlayable ?: playlist.playables.firstOrNull(),
                com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection.FORWARD,
            )
            viewModel.setPlaybackAllowed(true)
            launchWithBinding { PageScrollLambda(this@StoriesPlayerFragment, this, true)() }
        } finally {
            pageChangeReason = PageChangeReason.SWIPE
        }
    }

    /** Moves the pager one story on (the reason is reported with the change); after the last story the player closes. */
    fun requestPageChange(reason: PageChangeReason) {
        val pager = binding.blazeStoriesViewPager
        val next = pager.currentItem + 1
        if (next >= (pagerController?.itemCount ?: 0)) {
            dismissWith(reason)
            return
        }
        pageChangeReason = reason
        pager.setCurrentItem(next, true)
    }

    fun changePage(reason: PageChangeReason) = requestPageChange(reason)

    /** Page UI for the playable about to play (the holder of the current page binds it). */
    suspend fun preparePlayableUi(playable: Playable) {
        pagerController?.updatePlayable(binding.blazeStoriesViewPager.currentItem, playable)
    }

    fun onIdleState() {
        viewModel.setPlaybackAllowed(false)
    }

    suspend fun onContentChanged(playlists: List<Playlist>) = PlaylistRenderer(this).invoke(playlists)

    suspend fun onPlaylistsChanged(playlists: List<Playlist>) = PlaylistRenderer(this).invoke(playlists)

    /** A CTA tap: the host's delegate may take it over; otherwise the CTA's link opens. */
    fun onCtaClicked(playable: Playable) {
        val cta = playable.cta ?: return
        val actionType = if (cta.type == BlazeLinkActionHandleType.DEEPLINK) BlazeCTAActionType.DEEPLINK else BlazeCTAActionType.WEB
        try {
            val handled = viewModel.playerDelegate?.onTriggerCTA(BlazePlayerType.STORIES, null, actionType, cta.url) ?: false
            if (!handled) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cta.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** A long press or swipe up on the page acts as a CTA tap where the CTA offers swipe-up. */
    fun onCtaLongPress(playable: Playable) {
        if (playable.cta?.enhancements?.hasSwipeUp == true) onCtaClicked(playable)
    }

    /** Closes the player, reporting [reason] as the exit. */
    fun dismissWith(reason: PageChangeReason) {
        viewModel.trackStoryExit(reason)
        dismissPlayer()
    }

    /** Releases the player and closes the hosting activity. */
    fun dismissPlayer() {
        releasePlayer()
        activity.finish()
    }

    /** Stops this player view's work; the view model keeps its state. */
    fun releasePlayer() {
        if (released) return
        released = true
        pendingAction = null
        jobs.forEach { it.cancel() }
        jobs.clear()
        binding.blazeStoriesViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        playerRendererBridge.detachPlayer()
        (parent as? android.view.ViewGroup)?.removeView(this)
    }

    companion object {
        /** The first-time slide is gone: playback may start. */
        fun onReadyState(fragment: StoriesPlayerFragment) {
            fragment.viewModel.setPlaybackAllowed(true)
        }
    }
}
