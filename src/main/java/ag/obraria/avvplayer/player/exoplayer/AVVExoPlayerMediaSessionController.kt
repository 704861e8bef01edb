/*
 * Drives one Media3 ExoPlayer playback session and reports its progress, playback states, tracks,
 * errors, ads and heartbeat to a SessionManager. The flow is: addListener builds and prepares the
 * media item, load sets the start position and starts playback, and Player.Listener callbacks then
 * turn player events into state updates, 500 ms progress ticks, mid-roll timer control and
 * post-rolls. Content playback runs only while no ad overlay is playing, the controller is enabled
 * and the activity is not paused. The heartbeat starts on play and is cancelled on pause or
 * release. release removes every listener added in init and stops the player.
 */
package ag.obraria.avvplayer.player.exoplayer

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.AuthorizationType
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.advertisement.AdBreakType
import ag.obraria.avvplayer.player.advertisement.AdCallbacks
import ag.obraria.avvplayer.player.advertisement.AdManager
import ag.obraria.avvplayer.player.advertisement.AdStateInfo
import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.mediasession.MediaSession
import ag.obraria.avvplayer.player.mediasession.MediaSessionPlaybackData
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import ag.obraria.avvplayer.player.mediasession.SessionListener
import ag.obraria.avvplayer.player.mediasession.SessionManager
import ag.obraria.avvplayer.player.mediasession.SessionType
import ag.obraria.avvplayer.player.mediasession.StreamType
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatManager
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatState
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.playbackoptions.TimeReference
import ag.obraria.avvplayer.player.states.ErrorState
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.tracks.AudioTrack
import ag.obraria.avvplayer.player.tracks.ExoTrackFilter
import ag.obraria.avvplayer.player.tracks.TextTrack
import ag.obraria.avvplayer.player.tracks.AVVTrackFilter
import ag.obraria.avvplayer.player.tracks.VideoTrack
import ag.obraria.avvplayer.player.ui.PlayerLayerView
import ag.obraria.avvplayer.player.ui.UiComponents
import ag.obraria.avvplayer.util.Logger

import android.content.Context
import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.DashManifest

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Implements the session contract on top of the player from the holder, and listens to that player
 * itself. Callbacks and the Rx results here are observed on the Android main thread.
 */
@UnstableApi
internal class AVVExoPlayerMediaSessionController(
    val context: Context,
    playerHolder: AvvExoplayerHolder,
    private val playbackData: MediaSessionPlaybackData,
    private val mediaSessionControllerListener: SessionManager,
    playerView: PlayerLayerView,
    private val overlays: UiComponents,
    private val getTokenHeaderUseCase: AuthorizationProvider,
    val config: AvvConfig,
) : MediaSession,
    Player.Listener {
    private val player = playerHolder.getPlayer()
    private val trackSelector = playerHolder.getTrackSelector()
    /**
     * Reused scratch objects that timeline lookups fill in. window also keeps the last window read
     * by getPositionBufferAndDuration, and isLiveStream reads it.
     */
    private val period = Timeline.Period()
    private val window = Timeline.Window()
    override fun getType() = SessionType.EXOPLAYER
    private var isStoppedBeforePrepared = false
    /**
     * -1 means no playback state has been seen yet. It is compared against Player.STATE_ENDED so
     * post-rolls start once per entry into the ended state.
     */
    private var lastPlayerState = -1
    /**
     * Receives onSessionChanged once, on first READY or on a player error before that. It is
     * cleared on release.
     */
    private var preparedListener: SessionListener? = null
    private var isControllerActive = false
    private var activityPaused = false
    /**
     * Holds every progress interval. clear() disposes them and leaves the container usable for the
     * next READY-and-playing.
     */
    private var mediaProgressDisposables = CompositeDisposable()

    /**
     * Null when heartbeats are disabled in config, which makes startHeartbeat and stopHeartbeat do
     * nothing.
     */
    private var heartbeatManager: HeartbeatManager? = if (config.heartbeat.enabled) HeartbeatManager(config.heartbeat) else null
    private var isPrepared = false
    private var isSessionReleased = false

    /**
     * Non-null while a heartbeat start or cancel stream is subscribed. This is what stops a second
     * start or a second cancel from being issued at the same time.
     */
    private var heartbeatCancelDisposable: Disposable? = null
    private var heartbeatStartDisposable: Disposable? = null

    private val analyticsListener = DrmAnalyticsListener()

    /**
     * Pre-roll and mid-roll callbacks. STARTED pauses the content and ERROR tries to resume it.
     * Any other status also tries to resume, and for a live stream it jumps back to the default
     * position. play() is gated, so the resume can still be refused.
     */
    private val preAndMidRollListener = object : AdCallbacks {
        override fun onAdStateChanged(adState: AdStateInfo) {
            stateChange(adState)
            when (adState.state) {
                AdStateInfo.AdStatus.STARTED -> pause()
                AdStateInfo.AdStatus.ERROR -> play()
                else -> {
                    play()
                    if (isLiveStream()) {
                        stop()
                    }
                }
            }
        }

        override fun onAdFinished(group: AdBreakType) {
        }
    }

    private var adManager = AdManager(config.advertisement, playerView, overlays.ads)

    /**
     * All four listeners added here are removed again in release, before the player is stopped.
     */
    init {
        adManager.midRollListener = preAndMidRollListener
        player.addListener(adManager)
        player.addListener(this)
        player.addAnalyticsListener(analyticsListener)
        player.addListener(overlays.subtitles)
    }

    /**
     * Runs on every READY. When release came before the first READY, it stops the player instead.
     * Otherwise it applies the initial play position and notifies preparedListener only the first
     * time, because isPrepared guards it.
     */
    private fun finalizePreparation() {
        if (isStoppedBeforePrepared) {
            player.stop()
        } else if (!isPrepared) {
            if (shouldSeekToPlayPositionWhenPrepared()) {
                setPlaybackOptions(playbackData.initialPlayPosition)
            }
            isPrepared = true
            Logger.verbose(
                this::class.java.simpleName,
                "${this::class.java.simpleName} is prepared",
            )
            preparedListener?.onSessionChanged(this)
        }
    }

    @OptIn(UnstableApi::class)
    private fun getPositionBufferAndDuration(): Array<Long> {
        val currentTimeline = player.currentTimeline
        val isTimelineEmpty = currentTimeline.isEmpty
        var periodDurationUs: Long = 0
        var windowOffsetInFirstPeriodUs: Long = 0
        var unixTimeStamp = C.TIME_UNSET
        if (!isTimelineEmpty) {
            val currentWindowIndex = player.currentWindowIndex
            // Only the current window is taken into account.
            for (index in currentWindowIndex..currentWindowIndex) {
                if (index == currentWindowIndex) {
                    // periodDurationUs is still 0 at this point, so the offset is 0 and positions
                    // come straight from the content position.
                    windowOffsetInFirstPeriodUs = periodDurationUs
                }
                currentTimeline.getWindow(index, window)
                for (periodIndex in window.firstPeriodIndex..window.lastPeriodIndex) {
                    currentTimeline.getPeriod(periodIndex, period)
                }
                // An unknown window duration is C.TIME_UNSET. Added to 0 it stays C.TIME_UNSET,
                // usToMs keeps it, and updateProgress then skips reporting.
                periodDurationUs += window.durationUs

                val windowStartTimeMs = window.windowStartTimeMs
                unixTimeStamp = if (windowStartTimeMs != C.TIME_UNSET) {
                    windowStartTimeMs + player.currentPosition
                } else {
                    -1
                }
            }
        }
        val durationMs = C.usToMs(periodDurationUs)
        val positionMs = C.usToMs(windowOffsetInFirstPeriodUs) + player.contentPosition
        val bufferProgressMs = C.usToMs(windowOffsetInFirstPeriodUs) + player.contentBufferedPosition

        return arrayOf(positionMs, bufferProgressMs, durationMs, unixTimeStamp)
    }

    /**
     * Reads the window field filled by the last getPositionBufferAndDuration call, so it gives
     * false until that method has seen a dynamic window. skipForward uses its own Window and does
     * not change this.
     */
    private fun isLiveStream(): Boolean {
        return window.isDynamic
    }

    private fun seekTo(windowIndex: Int, positionMs: Long) {
        player.seekTo(windowIndex, positionMs)
    }

    /**
     * Seek on prepare for every reference except LIVE, and except ABSOLUTE_POSITION_MS at 0 or
     * below. Example: ABSOLUTE_POSITION_MS 0 gives false, and UNIX_TIMESTAMP_MS gives true for any
     * value.
     */
    private fun shouldSeekToPlayPositionWhenPrepared(): Boolean {
        val playPositionValue = playbackData.initialPlayPosition
        return playPositionValue.type != TimeReference.LIVE &&
            (playPositionValue.type != TimeReference.ABSOLUTE_POSITION_MS || playPositionValue.value > 0L)
    }

    /**
     * Fetches a HeartbeatInit token header on the io scheduler, maps it into the manager's start
     * stream and forwards each heartbeat state on the main thread. While a start subscription
     * exists, even one that ended in an error, further calls do nothing until stopHeartbeat clears
     * it.
     */
    private fun startHeartbeat() {
        if (heartbeatStartDisposable == null) {
            heartbeatManager?.let { manager ->
                val observer = object : Observer<HeartbeatState> {
                    override fun onSubscribe(d: Disposable) {
                        heartbeatStartDisposable = d
                    }

                    override fun onNext(heartbeatState: HeartbeatState) {
                        stateChange(heartbeatState)
                    }

                    override fun onError(e: Throwable) {
                        // Errors are turned into an ErrorState, keeping a PlayerError as it is and
                        // wrapping any other throwable.
                        if (e is PlayerError) {
                            stateChange(ErrorState(e))
                        } else {
                            stateChange(ErrorState(PlayerError.fromThrowable(e)))
                        }
                    }

                    override fun onComplete() {
                    }
                }

                getTokenHeaderUseCase(AuthorizationType.HeartbeatInit)
                    .flatMapObservable(HeartbeatInitMapper(manager))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
        }
    }

    /**
     * Emits right away and then every 500 ms. Each call adds one more interval, and all of them
     * are ended by stopSendingProgressUpdated.
     */
    private fun startSendingProgressUpdates() {
        val disposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateProgress()
            }
        mediaProgressDisposables.add(disposable)
    }

    private fun stateChange(state: PlayerStateInfo) {
        mediaSessionControllerListener.onStateUpdated(this, state)
    }

    /**
     * Disposes the start stream first so no more heartbeat states arrive, then sends one cancel
     * request unless one is already in flight. The cancel disposable is cleared on both error and
     * completion so a later stop can cancel again.
     */
    private fun stopHeartbeat() {
        heartbeatStartDisposable?.dispose()
        heartbeatStartDisposable = null

        if (heartbeatCancelDisposable == null) {
            heartbeatManager?.let { manager ->
                val observer = object : Observer<HeartbeatState> {
                    override fun onSubscribe(d: Disposable) {
                        heartbeatCancelDisposable = d
                    }

                    override fun onNext(heartbeatState: HeartbeatState) {
                        stateChange(heartbeatState)
                    }

                    // A failed cancel is only logged; no error state reaches the session manager.
                    override fun onError(e: Throwable) {
                        heartbeatCancelDisposable = null
                        val error = if (e is PlayerError) {
                            e
                        } else {
                            PlayerError.fromThrowable(e)
                        }

                        Logger.error(
                            this::class.java.simpleName,
                            "Heartbeat cancel request failed (${error.technicalDescription})",
                        )
                    }

                    override fun onComplete() {
                        heartbeatCancelDisposable?.dispose()
                        heartbeatCancelDisposable = null

                        Logger.debug(
                            this::class.java.simpleName,
                            "Heartbeat cancel request successful",
                        )
                    }
                }

                manager.cancel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
        }
    }

    private fun stopSendingProgressUpdated() {
        mediaProgressDisposables.clear()
    }

    /**
     * Reports only when a duration is known. A 0 from an empty timeline still counts as known and
     * is reported.
     */
    private fun updateProgress() {
        val (positionMs, bufferProgressMs, durationMs, unixTimeStampMs) =
            getPositionBufferAndDuration()

        if (durationMs != C.TIME_UNSET) {
            mediaSessionControllerListener.onProgressUpdated(
                this,
                positionMs,
                bufferProgressMs,
                durationMs,
                unixTimeStampMs,
                isLiveStream(),
            )
        }
    }

    /**
     * Only live streams react, by jumping to the default position. On-demand content is left
     * unchanged.
     */
    override fun stop() {
        if (isLiveStream()) {
            player.seekToDefaultPosition()
        }
    }

    /**
     * Maps a wall-clock timestamp into window 0. Example: start 1_000_000 and duration 60_000 turn
     * target 1_030_000 into a seek to 30_000. A target before the start seeks to 0. A target at or
     * past the end is clamped to 60_000, fails the until-check and causes no seek.
     */
    override fun skipForward(unixTimeStampMs: Long) {
        val currentTimeline = player.currentTimeline
        if (!currentTimeline.isEmpty) {
            val window = currentTimeline.getWindow(0, Timeline.Window())

            // Without a window start time there is nothing to subtract. A timestamp of 0 or below
            // seeks to 0, and any other value seeks to the window duration.
            if (window.windowStartTimeMs == C.TIME_UNSET) {
                if (unixTimeStampMs <= 0) {
                    player.seekTo(0L)
                } else {
                    Logger.error(
                        this::class.java.simpleName,
                        "seeking for UnixTimeStamp not supported with this stream, seeking to live moment instead.",
                    )
                    player.seekTo(window.durationMs)
                }
            } else {
                val streamStartTime = window.windowStartTimeMs
                val streamEndTime = window.durationMs
                val timeInStream = (unixTimeStampMs - streamStartTime).coerceIn(0L, streamEndTime)

                if (timeInStream in 0L until streamEndTime) {
                    player.seekTo(timeInStream)
                }
            }
        }
    }

    /**
     * Disabling clears every ad and enabling starts the mid-roll timer. The flag also gates
     * play().
     */
    override fun setEnabled(isEnabled: Boolean) {
        adManager.run { if (!isEnabled) clearAll() else startMidRollTimer() }

        this.isControllerActive = isEnabled
    }

    /**
     * ABSOLUTE_POSITION_MS seeks directly, UNIX_TIMESTAMP_MS goes through skipForward and LIVE
     * goes through stop. Any other reference is ignored.
     */
    override fun setPlaybackOptions(playPosition: PlayPosition) {
        when (playPosition.type) {
            TimeReference.ABSOLUTE_POSITION_MS -> seekTo(playPosition.value)
            TimeReference.UNIX_TIMESTAMP_MS -> skipForward(playPosition.value)
            TimeReference.LIVE -> stop()
            else -> {
                // Do nothing
            }
        }
    }

    override fun onActivityPaused() {
        activityPaused = true
        overlays.ads.pause(true)
        // activityPaused stays true until onActivityResumed clears it, and until then play() does
        // nothing.
        pause()
    }

    /**
     * Adds the offset to the current position and caps it at the duration when that is known.
     * Example: position 10_000, offset 5_000 and duration 12_000 seek to 12_000. Offsets of 0 or
     * below do nothing.
     */
    override fun skipBackward(offsetMs: Long) {
        if (offsetMs <= 0) return
        val duration = player.duration
        val seek = player.currentPosition + offsetMs
        seekTo(if (duration != C.TIME_UNSET) minOf(seek, duration) else seek)
    }

    /**
     * Ends the whole session through release, with no seek.
     */
    override fun skipToPrevious() {
        release()
    }

    override fun isActive(): Boolean {
        return isControllerActive
    }

    /**
     * Reflects the play-when-ready intent, not whether frames are actually advancing, so it is
     * also true while buffering.
     */
    override fun isPlaying(): Boolean {
        return player.playWhenReady
    }

    /**
     * Must follow addListener, which prepared the item with playWhenReady false. It sets
     * playWhenReady directly, so the ad, enabled and paused checks and the heartbeat start in
     * play() are not applied here.
     */
    override fun load() {
        if (isLiveStream()) {
            stop()
        } else {
            setPlaybackOptions(config.playbackOptions.playPosition)
        }
        player.playWhenReady = true
    }

    /**
     * Starts pre-rolls before the content item is built, keeps the listener for the first-READY
     * notification, then prepares the item without auto-playing.
     */
    override fun addListener(listener: SessionListener) {
        adManager.run {
            playPreRolls(preAndMidRollListener)
        }

        preparedListener = listener
        val mediaItem =
            MediaItem.Builder().setMediaId(playbackData.mediaId.toString())
                .setUri(Uri.parse(playbackData.mediaUrl)).apply {
                    addSubtitles(config.captions)
                    applyDrmData(config.drmData)
                }.build()
        val licenceUri = mediaItem.localConfiguration?.drmConfiguration?.licenseUri
        val licenceHeaders = mediaItem.localConfiguration?.drmConfiguration?.licenseRequestHeaders
        val mediaUri = mediaItem.localConfiguration?.uri

        Logger.debug(this::class.java.simpleName, "mediaUri: $mediaUri")
        Logger.debug(this::class.java.simpleName, "licenceUri: $licenceUri")
        // Only header names are logged, values may hold credentials.
        Logger.debug(this::class.java.simpleName, "licenceHeaders: ${licenceHeaders?.keys}")

        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = false
    }

    override fun isReleased(): Boolean {
        return isSessionReleased
    }

    /**
     * Subtracts the offset from the current position with a floor of 0. Example: position 3_000
     * and offset 5_000 seek to 0. Offsets of 0 or below do nothing.
     */
    override fun seekRelative(offsetMs: Long) {
        if (offsetMs <= 0) return
        seekTo((player.currentPosition - offsetMs).coerceAtLeast(0L))
    }

    /**
     * The flag is cleared first so play() can pass its gate. A running ad overlay resumes instead
     * of the content.
     */
    override fun onActivityResumed() {
        activityPaused = false
        if (overlays.ads.isPlaying()) {
            overlays.ads.resume(activityPaused)
        } else {
            play()
        }
    }

    @OptIn(UnstableApi::class)
    override fun selectTextTrack(languageTrack: TextTrack) {
        // Builds on the current parameters, so earlier audio and video choices are kept. Only the
        // preferred text language changes.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setPreferredTextLanguage(languageTrack.languageId),
        )
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // No-op
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // No-op
    }

    /**
     * A failure before the first READY still counts as prepared and notifies preparedListener, so
     * the waiting side is not left hanging. An ErrorState follows in every case.
     */
    override fun onPlayerError(error: PlaybackException) {
        Logger.error(this::class.java.simpleName, "onPlayerError(error: ${error.message})")
        if (!isPrepared) {
            isPrepared = true
            preparedListener?.onSessionChanged(this)
        }
        stateChange(ErrorState(PlayerError.fromThrowable(error)))
    }

    /**
     * Pushes one progress update first, then maps the player state. READY with playWhenReady
     * starts progress ticks and the mid-roll timer, READY without it stops both. BUFFERING stops
     * the ticks but leaves the mid-roll timer running.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        updateProgress()
        val playbackStateString = when (playbackState) {
            Player.STATE_READY -> {
                var playbackStateVal = if (playWhenReady) PlaybackState.PLAYING else PlaybackState.PAUSED
                if (playbackStateVal == PlaybackState.PLAYING) {
                    startSendingProgressUpdates()
                    adManager.startMidRollTimer()
                } else if (playbackStateVal == PlaybackState.PAUSED) {
                    stopSendingProgressUpdated()
                    adManager.stopMidRollTimer()
                }

                stateChange(playbackStateVal)
                // Must come after the state update, since finalizePreparation may seek to the
                // initial position or stop the player.
                finalizePreparation()

                "Ready"
            }
            Player.STATE_BUFFERING -> {
                stateChange(PlaybackState.BUFFERING)
                stopSendingProgressUpdated()

                "Buffering"
            }
            Player.STATE_ENDED -> {
                // The player can report ENDED more than once in a row, and the guard starts
                // post-rolls only on the first one.
                if (lastPlayerState != Player.STATE_ENDED) {
                    stopSendingProgressUpdated()
                    adManager.playPostRolls(object : AdCallbacks {
                        override fun onAdStateChanged(adState: AdStateInfo) {
                            stateChange(adState)
                            // ENDED is reported on a finished or failed post-roll and again from
                            // onAdFinished, so listeners may see it twice.
                            if (adState.state == AdStateInfo.AdStatus.FINISHED ||
                                adState.state == AdStateInfo.AdStatus.ERROR) {
                                stateChange(PlaybackState.ENDED)
                            }
                        }

                        override fun onAdFinished(group: AdBreakType) {
                            stateChange(PlaybackState.ENDED)
                        }
                    })
                }

                "Ended"
            }
            Player.STATE_IDLE -> {
                stateChange(PlaybackState.IDLE)

                "Idle"
            }
            else -> {
                "Unknown State $playbackState"
            }
        }

        // Recorded for every state, including unknown ones, so leaving ENDED and coming back lets
        // post-rolls play again.
        lastPlayerState = playbackState
        Logger.debug(
            this::class.java.simpleName,
            "onPlayerStateChanged(playWhenReady: $playWhenReady ,playbackState: $playbackStateString)",
        )
    }

    /**
     * Logs the reason and refreshes progress so a seek shows up without waiting for the next tick.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        val reasonText = when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> "auto transition "
            Player.DISCONTINUITY_REASON_SEEK -> "seek"
            Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> "seek adjustment"
            Player.DISCONTINUITY_REASON_SKIP -> "skip"
            Player.DISCONTINUITY_REASON_REMOVE -> "remove"
            Player.DISCONTINUITY_REASON_INTERNAL -> "internal"
            else -> "unknown reason"
        }

        Logger.debug(this::class.java.simpleName, "onPositionDiscontinuity(reason: $reasonText)")
        updateProgress()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // No-op
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // No-op
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val reasonText = when (reason) {
            Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED -> "playlist changed to mediaId: ${player.currentMediaItem?.mediaId ?: "unknown"}"
            Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE -> "source update for mediaId: ${player.currentMediaItem?.mediaId ?: "unknown"}"
            else -> "unknown reason"
        }

        // Only source updates forward the raw manifest object to the session manager.
        if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            mediaSessionControllerListener.onEvent(player.currentManifest)
        }

        val manifest = player.currentManifest as? DashManifest
        // A stream configured as live whose DASH manifest is no longer dynamic has stopped
        // broadcasting, so ENDED is reported. Non-DASH manifests cast to null and never trigger
        // this.
        if (config.streamMetaData.streamType == StreamType.LIVE && manifest?.dynamic == false) {
            stateChange(PlaybackState.ENDED)
        }

        Logger.debug(this::class.java.simpleName, "onTimelineChanged(reason: $reasonText)")
        Logger.debug(
            this::class.java.simpleName, "onTimelineChanged: manifest: " +
                    "durationMs = ${manifest?.durationMs},\n" +
                    "dynamic = ${manifest?.dynamic},\n" +
                    "publishTimeMs = ${manifest?.publishTimeMs},\n" +
                    "location = ${manifest?.location},\n",
        )
        updateProgress()
    }

    /**
     * ExoTrackFilter yields a pair of available and selected tracks, and AVVTrackFilter narrows
     * them by the configured quality and captions before the list is passed on.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val filtered =
            ExoTrackFilter(tracks, trackSelector.currentMappedTrackInfo)
                .getAvailableAndSelectedTracks()
        val list =
            AVVTrackFilter(config.quality, config.captions).filterTracks(
                filtered.first,
                filtered.second,
            )
        mediaSessionControllerListener.onTracksChanged(list)

        Logger.debug(this::class.java.simpleName, "onTracksChanged($list)")
    }

    /**
     * Also cancels the heartbeat, so a later play() starts a new one.
     */
    override fun pause() {
        player.playWhenReady = false
        stopHeartbeat()
    }

    override fun play() {
        // All three gates must pass. Otherwise the call does nothing, including the heartbeat
        // start.
        if (!overlays.ads.isPlaying() && isControllerActive && !activityPaused) {
            player.playWhenReady = true
            startHeartbeat()
        }
    }

    override fun getManager(): SessionManager {
        return mediaSessionControllerListener
    }

    /**
     * Stops progress, heartbeat and ads first. When preparation never finished, it records that so
     * a later READY stops the player. Listeners are removed before player.stop(), so this
     * controller gets no callbacks from the stop, and IDLE is sent directly instead.
     */
    override fun release() {
        stopSendingProgressUpdated()
        stopHeartbeat()
        adManager.release()
        preparedListener = null
        if (!isPrepared) {
            isStoppedBeforePrepared = true
        }

        isPrepared = false
        isSessionReleased = true

        player.removeListener(this)
        player.removeListener(overlays.subtitles)
        player.removeListener(adManager)
        player.removeAnalyticsListener(analyticsListener)
        player.stop()
        stateChange(PlaybackState.IDLE)
    }

    @OptIn(UnstableApi::class)
    override fun selectVideoTrack(bitrateTrack: VideoTrack) {
        // Caps the maximum video bitrate at the chosen track's bitrate rather than forcing that
        // one track.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setMaxVideoBitrate(bitrateTrack.bitrate),
        )
    }

    /**
     * Treats speed as a percentage of the duration and seeks there. Example: duration 200_000 ms
     * and speed 25.0 seek to 50_000 ms.
     */
    override fun setPlaybackSpeed(speed: Double) {
        val max = getPositionBufferAndDuration()[2]
        seekTo((max.toDouble().div(100) * speed).toLong())
    }

    @OptIn(UnstableApi::class)
    override fun selectAudioTrack(languageTrack: AudioTrack) {
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setPreferredAudioLanguage(languageTrack.languageId),
        )
    }

    @OptIn(UnstableApi::class)
    override fun seekTo(positionMs: Long) {
        // Always seeks within the current window.
        seekTo(player.currentWindowIndex, positionMs)
    }

    /**
     * Rx mapping function that hands the fetched token header map to the heartbeat manager's start
     * call.
     */
    class HeartbeatInitMapper(
        private val heartbeatManager: HeartbeatManager,
    ) : Function<Map<String, String>, ObservableSource<out HeartbeatState>> {
        override fun apply(it: Map<String, String>): ObservableSource<out HeartbeatState> {
            return heartbeatManager.start(tokenHeader = it)
        }
    }
}
