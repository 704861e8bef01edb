package com.ixsafen.blazesdk.players.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.players.BlazeVideoManager
import com.ixsafen.blazesdk.players.PlaybackHost
import com.ixsafen.blazesdk.players.contracts.Config
import com.ixsafen.blazesdk.players.contracts.DominantVideoType
import com.ixsafen.blazesdk.players.factories.ExoPlayerFactory
import com.ixsafen.blazesdk.players.models.AllowedPermission
import com.ixsafen.blazesdk.players.models.EnabledToggle
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.PausePermission
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import com.ixsafen.blazesdk.players.models.SealedModel
import com.ixsafen.blazesdk.players.models.SealedPlayerModel
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.prefetch.PrefetchDefaults
import com.ixsafen.blazesdk.prefetch.PrefetchScheduler
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The base of the stories, moments and videos players' view models: the playables and the one
 * being played, the video manager that plays it (an image page is timed here instead), playback
 * permission, audio, the player's state and event streams and the ids analytics reports under.
 *
 * [setAudio] and [onPermissionChanged] apply their value to the player at once and publish it on
 * [audioFlow] / [permissionFlow] afterwards (posted on the view model's scope), so an override that
 * compares the new value with the flow after calling them still sees the previous value.
 */
internal abstract class PlayerViewModel : ViewModel() {

    /** Which of a page's views show: the player surface and/or the preview image over it. */
    data class PlayerContainerState(
        val isPlayerVisible: Boolean,
        val isPreviewVisible: Boolean,
    )

    /** The last progress (position, duration) in ms, and the stream that reports it. */
    class ProgressHolder {
        val flow = MutableSharedFlow<Pair<Long, Long>>(replay = 1, extraBufferCapacity = 64)
        var value: Pair<Long, Long> = 0L to 0L
    }

    /** This player session's id, reported with every analytics event. */
    val playerId: String = UUID.randomUUID().toString()

    /** The entry (widget) the player was opened from. */
    var entryId: String? = null

    /** The id of the content source the player was opened for. */
    var sourceId: String? = null

    /** All playables in playing order, and the stream the UI shows them from. */
    var playables: List<Playable> = emptyList()
    val playablesFlow = MutableStateFlow<List<Playable>>(emptyList())

    /** The playable prepared last by [basePrepareMediaFor]. */
    var currentPlayable: Playable? = null

    var videoManager: BlazeVideoManager? = null

    /** The pending work for the current playable (the image timer); cancelled on every change. */
    var jobField: Job? = null

    var isPlayerReady = false
    var isPaused = false
    private var isPlayingState = false

    /** The ads placement the player applies, made on first use. */
    val adsHandler: Lazy<Any?> = lazy(AdsFactory())

    /** Whether the first-time slide is kept up or dismissed when the player state is checked again. */
    var firstTimeSlideAction: FirstTimeSlideAction? = null

    val playerStateFlow = MutableStateFlow<PlayerAction>(IdleState)
    val playbackState = MutableSharedFlow<PlayerState>(extraBufferCapacity = 64)
    val eventsFlow = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 64)
    val progressHolder = ProgressHolder()
    val stateLiveData = MutableLiveData<PlayableNavigation>()
    val playerContainerStateFlow = MutableStateFlow(PlayerContainerState(isPlayerVisible = false, isPreviewVisible = true))
    val permissionFlow = MutableStateFlow<SealedPlayerModel>(AllowedPermission)
    private var permission: SealedPlayerModel = AllowedPermission

    /** Whether the sound is muted. */
    val audioFlow = MutableStateFlow(false)
    val interactionFlow = MutableStateFlow<PlayerEventMarker?>(null)

    /** Whether the player takes the user's input ([EnabledToggle]) or a layer over it swallows taps. */
    val blockState = MutableStateFlow<SealedModel>(EnabledToggle)

    /** The repository the player's content comes from; null where the player keeps none. */
    open fun playbackHost(): PlaybackHost? = null

    /** Called once when the first playable starts playing. */
    open fun onPlaybackInitialStart() = Unit

    /** Called when the app goes to the background while the player is open. */
    open fun onAppBackground() = Unit

    /** Called when playback of a playable starts. */
    open fun onPlayStarted() = Unit

    /** A user interaction (poll, like, ...) on the current playable. */
    open fun onInteraction(interaction: PlayerEventMarker) {
        interactionFlow.value = interaction
    }

    fun initVideoManager(isStartAutomatically: Boolean, isMuted: Boolean, sourceType: DominantVideoType) {
        val manager = ExoPlayerFactory().createVideoManager(
            Config(loopVideos = false, dominantVideoType = sourceType),
            null,
            viewModelScope,
        ) ?: return
        manager.player.playWhenReady = isStartAutomatically
        manager.player.volume = if (isMuted) 0f else 1f
        audioFlow.value = isMuted
        videoManager = manager
    }

    /**
     * Makes [playable] current and prepares it from [startPositionMs]: a video on the video
     * manager, an image on a timer that reports progress and asks for the next page at its end.
     */
    fun basePrepareMediaFor(playable: Playable, startPositionMs: Long = 0L) {
        try {
            jobField?.cancel()
            currentPlayable = playable
            isPlayerReady = false
            val start = startPositionMs to 0L
            progressHolder.value = start
            progressHolder.flow.tryEmit(start)
            when (val content = playable.content) {
                is Playable.ContentData.ImageContent -> {
                    videoManager?.player?.pause()
                    isPlayerReady = true
                    playbackState.tryEmit(PlayerState.STATE_READY)
                    val position = Ref.LongRef().apply { element = startPositionMs }
                    jobField = viewModelScope.launch { PlaybackProgressUpdater(content, position, this@PlayerViewModel).run() }
                }

                else -> videoManager?.let { manager ->
                    manager.prepare(
                        playable,
                        startPositionMs,
                        onState = ::onPlayerStateChanged,
                        onError = { playbackState.tryEmit(PlayerState.STATE_NO_CONNECTION) },
                        onProgress = { position, duration ->
                            val value = position to duration
                            if (progressHolder.flow.tryEmit(value)) progressHolder.value = value
                        },
                    )
                    manager.player.playWhenReady = permission == AllowedPermission && !isPaused
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    private fun onVideoState(state: PlayerState) {
        if (state == PlayerState.STATE_READY) {
            isPlayerReady = true
        }
        playbackState.tryEmit(state)
    }

    /** Warms the cache with [playable]'s media. */
    fun prefetch(playable: Playable) {
        PrefetchScheduler.prefetchPlayables(listOf(playable), additionalImagesToPrefetch = { null }, trigger = PrefetchDefaults)
    }

    fun isPlaying(): Boolean = if (currentPlayable?.content is Playable.ContentData.ImageContent) isPlayingState else videoManager?.isPlaying() ?: isPlayingState

    fun updatePlayingState(isPlaying: Boolean) {
        isPlayingState = isPlaying
        if (permission == AllowedPermission) {
            videoManager?.player?.playWhenReady = isPlaying && currentPlayable?.content !is Playable.ContentData.ImageContent
        }
    }

    fun currentPosition(): Long = progressHolder.value.first

    fun duration(): Long = progressHolder.value.second

    /** How far the current playable has played, 0..100. */
    fun getPlaybackPercentage(): Int {
        val duration = duration()
        if (duration <= 0L) return 0
        return ((currentPosition() * 100) / duration).toInt().coerceIn(0, 100)
    }

    /** Mutes or unmutes the sound; [audioFlow] follows (see the class comment). */
    fun setAudio(isMuted: Boolean) {
        videoManager?.player?.volume = if (isMuted) 0f else 1f
        viewModelScope.launch { audioFlow.value = isMuted }
    }

    /**
     * Applies [permission] to playback: [AllowedPermission] lets the current playable play, any
     * other pauses it. [isForcedByUser] tells an override whether the user asked for it (the
     * forced play/pause events). [permissionFlow] follows (see the class comment).
     */
    open fun onPermissionChanged(permission: SealedPlayerModel, isForcedByUser: Boolean) {
        this.permission = permission
        val allowed = permission == AllowedPermission
        isPaused = !allowed
        videoManager?.player?.playWhenReady = allowed && currentPlayable?.content !is Playable.ContentData.ImageContent
        viewModelScope.launch { permissionFlow.value = permission }
    }

    /** Lets playback run or holds it (pager drag, sheet, screen lifecycle). */
    fun setPlaybackAllowed(isAllowed: Boolean) {
        onPermissionChanged(if (isAllowed) AllowedPermission else PausePermission, false)
    }

    /** Holds or releases playback on the user's request (a long press on the page). */
    fun setPausedByInteraction(isPaused: Boolean) {
        onPermissionChanged(if (isPaused) PausePermission else AllowedPermission, true)
    }

    fun sendEvent(event: PlayerEvent) {
        eventsFlow.tryEmit(event)
    }

    /** The entry the viewing records of [playbackHost] are kept under. */
    fun currentEntryId(): String = entryId ?: ""

    /** Where viewing stands now, with [media] as the snapshot of the current playable. */
    fun createViewingRecord(media: Bitmap): MediaViewingRecord? {
        val playable = currentPlayable ?: return null
        return MediaViewingRecord(
            lastViewedItemId = playable.id,
            lastViewedItemIndex = playables.indexOf(playable),
            lastViewedItemPlayingPosition = currentPosition(),
            previewImageUrl = playable.thumbnail ?: playable.poster,
            lastSnapshotOfLastViewedItemBitmap = media,
        )
    }

    /** Stops the current playable and forgets it; the video manager stays for the next one. */
    fun reset() {
        jobField?.cancel()
        jobField = null
        videoManager?.player?.stop()
        currentPlayable = null
        isPlayerReady = false
    }

    /** Frees the video manager. */
    fun release() {
        reset()
        videoManager?.release()
        videoManager = null
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /** Called when the app comes back to the foreground while the player is open. */
    open fun onAppForegrounded() = Unit

    /** Called when the player's screen gains or loses the window focus. */
    open fun onScreenFocused(isFocused: Boolean) = Unit

    /** Where the seek being made started and where it goes, in ms; null before any seek. */
    var seekStartPosition: Long? = null
    var seekTargetPosition: Long? = null
    private var isSeekBarDragged = false

    /** The seek bar's thumb is dragged to [position]; the first drag of a seek keeps where it started. */
    open fun onSeekBarDragged(position: Long) {
        if (!isSeekBarDragged) {
            isSeekBarDragged = true
            seekStartPosition = currentPosition()
        }
        seekTargetPosition = position
    }

    /** The seek bar is let go at [position]: playback moves there. */
    open fun onSeekBarReleased(position: Long, fromUser: Boolean) {
        isSeekBarDragged = false
        seekTargetPosition = position
        videoManager?.player?.seekTo(position)
    }

    /** A state the video manager reports for the current playable; an override may hold one back from [playbackState]. */
    open fun onPlayerStateChanged(state: PlayerState) = onVideoState(state)
}
