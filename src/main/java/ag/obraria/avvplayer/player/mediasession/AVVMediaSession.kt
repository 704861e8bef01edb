/*
 * Routes every playback command to whichever media controller is currently active, either a local
 * ExoPlayer one or a Chromecast one, and fans the controllers' reports back out to progress,
 * manifest and track listeners. prepare must run first: it stores the config and auth provider,
 * registers for cast connection events and builds the shared MediaSessionPlaybackData, then
 * creates the ExoPlayer controller. Controllers join controllerSet only when they report back
 * through a SessionListener, and setControllerActive enables one type at a time. Cast connection
 * callbacks later swap the active type, carrying the last recorded progress across the switch, and
 * release tears everything down.
 */
package ag.obraria.avvplayer.player.mediasession

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.EmptyAuthorizationProvider
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.chromecast.AVVChromecastMediaSessionController
import ag.obraria.avvplayer.player.chromecast.Chromecast
import ag.obraria.avvplayer.player.chromecast.CastMetadataProvider
import ag.obraria.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.obraria.avvplayer.player.chromecast.connection.CastConnectionCallbacks
import ag.obraria.avvplayer.player.chromecast.credentials.CastCredentialsManager
import ag.obraria.avvplayer.player.chromecast.credentials.TokenCredentialsProvider
import ag.obraria.avvplayer.player.exoplayer.AVVExoPlayerMediaSessionController
import ag.obraria.avvplayer.player.exoplayer.AvvExoplayerHolder
import ag.obraria.avvplayer.player.feature.FeatureAccess
import ag.obraria.avvplayer.player.feature.FeatureOverlay
import ag.obraria.avvplayer.player.manifest.ManifestObserver
import ag.obraria.avvplayer.player.manifest.ManifestRegistry
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.progress.ProgressListener
import ag.obraria.avvplayer.player.progress.ProgressTracker
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.states.PlayerStateStore
import ag.obraria.avvplayer.player.tracks.AudioTrack
import ag.obraria.avvplayer.player.tracks.TextTrack
import ag.obraria.avvplayer.player.tracks.TrackListener
import ag.obraria.avvplayer.player.tracks.TrackManager
import ag.obraria.avvplayer.player.tracks.AVVTracks
import ag.obraria.avvplayer.player.tracks.VideoTrack
import ag.obraria.avvplayer.player.ui.OverlayType
import ag.obraria.avvplayer.player.ui.PlayerLayerView
import ag.obraria.avvplayer.player.ui.UiComponents
import ag.obraria.avvplayer.util.Logger
import com.google.android.gms.cast.framework.CastSession
import java.util.concurrent.TimeUnit

/**
 * The goal of this class is to control the player functionalities and state by forwarding the media
 * controls to the currently active player controller. It can be ExoPlayer controller or Cast Controller.
 */
internal class AVVMediaSession(
    val context: Context,
    private val playerHolder: AvvExoplayerHolder,
    private val stateObservable: PlayerStateStore,
    private val playerView: PlayerLayerView,
    private val overlays: UiComponents,
    private val configToCastMetaDataMappingDelegate: CastMetadataProvider
) : PlaybackController,
    CastConnectionCallbacks, ManifestRegistry,
    SessionManager, TrackManager, TransportCallbacks, ProgressTracker {

    /**
     * Plain lists allow duplicates, so a listener added twice is notified twice, and each remove
     * call drops only one occurrence.
     */
    private val mediaProgressObservers = mutableListOf<ProgressListener>()
    private val manifestObservers = mutableListOf<ManifestObserver>()
    private val trackObservers = mutableListOf<TrackListener>()
    /**
     * getSessions returns this same mutable set, so callers share the live collection that
     * removeController and release modify.
     */
    val controllerSet: HashSet<MediaSession> = hashSetOf()

    override fun getSessions(): MutableSet<MediaSession> = controllerSet
    /**
     * Read only by createPlaybackData, so it must be set before prepare for it to affect the start
     * position; the default is 0 ms.
     */
    var initialPlayPosition: PlayPosition = PlayPosition.ofAbsoluteMillis(0L, TimeUnit.MILLISECONDS)

    /**
     * Remembered independently of any controller so that a controller prepared or switched to
     * later can honour an earlier pause.
     */
    private var isActivityPaused: Boolean = false
    /**
     * Null until prepare runs; onProgressUpdated keeps it updated, and a Chromecast switch uses
     * its progress.
     */
    private var mediaPlaybackData: MediaSessionPlaybackData? = null

    private var config: AvvConfig? = null
    /**
     * Starts as an empty provider and is replaced in prepare; onSessionMessage reads it when it
     * builds a Chromecast controller later.
     */
    private var getTokenHeaderUseCase: AuthorizationProvider = EmptyAuthorizationProvider()

    /**
     * Falls back to a live position when prepare has not run yet.
     */
    val restorePosition: PlayPosition
        get() = mediaPlaybackData?.restorePosition ?: PlayPosition.live()


    /**
     * Live streams restore by wall-clock time and everything else by offset. For example, LIVE
     * with unixTimeStampMs 0 gives live(), LIVE with 5000 gives ofUnixTimestampMs(5000), and VOD
     * with progressMs 42000 gives ofAbsoluteMillis(42000).
     */
    private fun buildRestorePosition(streamType: StreamType, progressMs: Long, unixTimeStampMs: Long) =
        when (streamType) {
            StreamType.LIVE -> when {
                // A zero or negative timestamp means no usable wall-clock position, so playback
                // rejoins the live edge.
                unixTimeStampMs <= 0 -> PlayPosition.live()
                else -> PlayPosition.ofUnixTimestampMs(unixTimeStampMs)
            }
            else -> PlayPosition.ofAbsoluteMillis(progressMs, TimeUnit.MILLISECONDS)
        }

    /**
     * Casting needs both the feature entitlement and the Chromecast enabled flag.
     */
    private fun checkChromecastAccess(config: AvvConfig): Boolean {
        val featureAccess = FeatureAccess(config.featureConfig)
        // Only a missing entitlement shows the feature overlay; when the feature is available but
        // Chromecast is disabled, the method returns false without any UI.
        return if (!featureAccess.isFeatureAvailable(config.casting.feature)) {
            showFeatureOverlay(config)
            false
        } else if (!config.casting.chromecast.enabled) {
            false
        } else {
            true
        }
    }

    /**
     * A controller, be it ExoPlayer or Chromecast ones are created in a lazy way, that is on demand.
     */
    private fun createAndPrepareChromecastController(
        config: AvvConfig,
        playbackData: MediaSessionPlaybackData,
        isCast: Boolean,
        getTokenHeaderUseCase: AuthorizationProvider
    ) {
        // Once the new controller reports itself, any other Chromecast controller already in the
        // set is released and removed, so at most one remains. A controller that reports again is
        // kept and simply reactivated.
        createChromecastMediaController(playbackData, isCast, config, object : SessionListener {
            override fun onSessionChanged(controller: MediaSession) {
                if (controller !in this@AVVMediaSession.controllerSet) {
                    this@AVVMediaSession.removeController(SessionType.CHROMECAST)
                }
                this@AVVMediaSession.controllerSet.add(controller)
                // Enables only Chromecast controllers, which disables the ExoPlayer one, so
                // getActiveController and the state and progress filters now follow the cast
                // device.
                this@AVVMediaSession.setControllerActive(SessionType.CHROMECAST)
                this@AVVMediaSession.stateObservable.updateState(MediaSessionProvider.PREPARED)
            }
        }, getTokenHeaderUseCase)
    }

    /**
     * The controller is not stored here; it enters controllerSet only through the listener's
     * onSessionChanged.
     */
    private fun createChromecastMediaController(
        playbackData: MediaSessionPlaybackData,
        isCast: Boolean,
        config: AvvConfig,
        listener: SessionListener,
        getTokenHeaderUseCase: AuthorizationProvider
    ) {
        Logger.debug(AVVMediaSession::class.java.simpleName, "chromecast mediasession created")

        // Select appropriate CredentialsProvider based on auth type
        val credentialsProvider = if (config.casting.chromecast.authType == Chromecast.AuthType.ViaCredentialsPath) {
            // The credentials-path variant is built from heartbeat and Chromecast config and
            // ignores getTokenHeaderUseCase.
            CastCredentialsManager(config.heartbeat, config.casting.chromecast)
        } else {
            TokenCredentialsProvider(getTokenHeaderUseCase)
        }

        val castController = AVVChromecastMediaSessionController(
            playbackData,
            isCast,
            this,
            credentialsProvider,
            config
        )
        castController.addListener(listener)
    }

    /**
     * As with Chromecast, the new controller is reachable only after it calls the listener back.
     */
    private fun createExoPlayerMediaController(
        playbackData: MediaSessionPlaybackData,
        config: AvvConfig,
        listener: SessionListener,
        getTokenHeaderUseCase: AuthorizationProvider
    ) {
        val exoController = AVVExoPlayerMediaSessionController(
            context, playerHolder, playbackData,
            this, playerView, overlays, getTokenHeaderUseCase, config
        )
        // Releases any ExoPlayer controller left from an earlier prepare before attaching the
        // listener that will add the new one.
        removeController(SessionType.EXOPLAYER)
        exoController.addListener(listener)
    }

    /**
     * Combines the local mediaUrl with cast-specific values taken from the metadata provider, and
     * snapshots initialPlayPosition as it is at this moment.
     */
    private fun createPlaybackData(config: AvvConfig, mediaUrl: String): MediaSessionPlaybackData {
        val videoId = config.videoId
        val castMediaUrl = configToCastMetaDataMappingDelegate.getMediaUrl(config)
        val appId = configToCastMetaDataMappingDelegate.getAppId(config)
        val streamType = config.streamMetaData.streamType
        val sessionId = configToCastMetaDataMappingDelegate.getSessionId(config)
        val customData = configToCastMetaDataMappingDelegate.getCustomData(config)
        return MediaSessionPlaybackData(
            videoId,
            mediaUrl,
            streamType,
            initialPlayPosition,
            sessionId,
            castMediaUrl,
            appId,
            customData
        )
    }

    /**
     * Returns the first active controller, or null, which makes every forwarding method below a
     * silent no-op.
     */
    private fun getActiveController() = controllerSet.find { it.isActive() }

    /**
     * Matches are collected first and removed afterwards, because removing from the HashSet inside
     * forEach would throw ConcurrentModificationException.
     */
    private fun removeController(type: SessionType) {
        val removedItems = mutableListOf<MediaSession>()
        controllerSet.forEach { controller ->
            if (controller.getType() == type) {
                controller.release()
                removedItems.add(controller)
            }
        }
        controllerSet.removeAll(removedItems)
    }

    /**
     * Applies to every controller in the set: controllers of the given type are enabled and all
     * others are disabled.
     */
    private fun setControllerActive(type: SessionType) {
        controllerSet.forEach {
            it.setEnabled(it.getType() == type)
        }
    }

    /**
     * Builds a FeatureOverlay whose adapter targets playerView's FEATURE layer and shows it for
     * the casting feature.
     */
    private fun showFeatureOverlay(config: AvvConfig) {

        FeatureOverlay(
            config,
            overlays.features,
            object : FeatureOverlay.FeatureAdapter {
                override fun getContainer(): ViewGroup = playerView

                override fun clear() =
                    playerView.addTrack(OverlayType.FEATURE)

                override fun addView(child: View) =
                    playerView.setLayerView(OverlayType.FEATURE, child)

            }
        ).showFeatureOverlay(config.casting.feature)
    }

    /**
     * Places the cast device name view into the REMOTE_DEVICE_INFO layer of playerView.
     */
    private fun showRemoteDeviceInfoOverlay(castDeviceName: String) {
        playerView.setLayerView(
            OverlayType.REMOTE_DEVICE_INFO,
            overlays.remoteDeviceInfo.createView(
                playerView,
                castDeviceName
            )
        )
    }

    /**
     * Forwards controller events to the manifest observers through notifyChanged.
     */
    override fun onEvent(eventPayload: Any?) =
        this.notifyChanged(eventPayload)

    override fun addListener(observer: ProgressListener) {
        this.mediaProgressObservers.add(observer)
    }

    /**
     * The same pattern runs through all the forwarders: call the active controller, or return Unit
     * when there is none.
     */
    override fun stop() = getActiveController()?.stop() ?: Unit

    override fun getListeners(): List<ProgressListener> = mediaProgressObservers

    override fun addObserver(observer: ManifestObserver) {
        this.manifestObservers.add(observer)
    }

    /**
     * Reports from inactive controllers are dropped, so only the controller in use drives the
     * shared state store.
     */
    override fun onStateUpdated(fromController: MediaSession, state: PlayerStateInfo) {
        if (fromController.isActive()) {
            stateObservable.updateState(state)
        }
    }

    /**
     * Track changes reach every TrackListener regardless of which controller reported them.
     */
    override fun setTracks(tracks: AVVTracks) = trackObservers.forEach { it.onTracksChanged(tracks) }

    override fun skipForward(position: Long) = getActiveController()?.skipForward(position) ?: Unit

    /**
     * Order matters here: config and auth are stored before the cast listener is registered, so
     * cast callbacks that arrive early can read them. Playback data is also stored before the
     * ExoPlayer controller is created because its listener dereferences it.
     */
    fun prepare(config: AvvConfig, mediaUrl: String, authProvider: AuthorizationProvider) {
        stateObservable.updateState(MediaSessionProvider.CREATING)
        this.config = config
        getTokenHeaderUseCase = authProvider

        AVVCastConnection.getInstance().addCastConnectionListener(this)
        // Uses initialPlayPosition as it stands at this call.
        val playbackData = createPlaybackData(config, mediaUrl)
        this.mediaPlaybackData = playbackData
        createExoPlayerMediaController(playbackData, config, object : SessionListener {
            private fun setExoplayerActive() {
                setControllerActive(SessionType.EXOPLAYER)
                stateObservable.updateState(MediaSessionProvider.PREPARED)
                // isActivityPaused is set by onActivityPaused and cleared by onActivityResumed. While it is
                // set, a freshly prepared ExoPlayer controller receives onActivityPaused instead of
                // play.
                if (this@AVVMediaSession.isActivityPaused) {
                    onActivityPaused()
                } else {
                    play()
                }
            }

            override fun onSessionChanged(controller: MediaSession) {
                // The ExoPlayer controller joins the set first, even when casting takes over right
                // away, so it is still there to switch back to.
                controllerSet.add(controller)

                stateObservable.updateState(MediaSessionProvider.INITIALIZED)
                // if ChromeCast is already connected, continue casting the player
                if (AVVCastConnection.getInstance()
                        .isSessionActive && checkChromecastAccess(config)
                ) {
                    showRemoteDeviceInfoOverlay(AVVCastConnection.getInstance().connectedDeviceName)
                    // Passes isCast false, unlike onSessionMessage, for a cast session that
                    // already existed before this prepare.
                    createAndPrepareChromecastController(
                        config,
                        mediaPlaybackData!!,
                        false,
                        authProvider
                    )
                } else {
                    setExoplayerActive()
                }

            }
        }, authProvider)
    }

    override fun setPlaybackOptions(playPosition: PlayPosition) =
        getActiveController()?.setPlaybackOptions(playPosition) ?: Unit

    override fun onActivityPaused() {
        this.isActivityPaused = true
        getActiveController()?.onActivityPaused() ?: Unit
    }

    /**
     * Despite being a session-start callback, this path moves playback back to local: it pauses,
     * drops the Chromecast controller and re-enables ExoPlayer.
     */
    override fun onSessionStarted(castSession: CastSession) {
        stateObservable.updateState(MediaSessionProvider.SWITCHING_TO_LOCAL)
        playerView.addTrack(OverlayType.REMOTE_DEVICE_INFO)
        // The pause reaches whichever controller is active before the Chromecast controller is
        // released.
        pause()
        removeController(SessionType.CHROMECAST)
        // pass current position generated by chromecast player
        mediaPlaybackData?.let {
            setControllerActive(SessionType.EXOPLAYER)
            stateObservable.updateState(MediaSessionProvider.PREPARED)
            // Resumes locally at the last progress recorded in mediaPlaybackData, which
            // onProgressUpdated kept current while casting.
            seekTo(it.progressMs)
            // Playback stays paused if the activity is paused; onActivityResumed then forwards the
            // resume to the controller.
            if (!this.isActivityPaused) {
                play()
            }
        }
    }

    /**
     * Pushes one progress sample to all registered progress listeners, in registration order.
     */
    override fun updateProgress(
        progressMs: Long,
        bufferProgressMs: Long,
        durationMs: Long,
        unixTimeStampMs: Long,
        streamType: StreamType,
        restorePosition: PlayPosition
    ) {
        mediaProgressObservers.forEach {
            it.onProgressChanged(
                progressMs,
                bufferProgressMs,
                durationMs,
                unixTimeStampMs,
                streamType,
                restorePosition
            )
        }
    }

    override fun skipBackward(position: Long) = getActiveController()?.skipBackward(position) ?: Unit

    override fun skipToPrevious() = getActiveController()?.skipToPrevious() ?: Unit

    /**
     * Called by any controller. The stream-type check runs for every report, but only the active
     * controller's values are stored and published.
     */
    override fun onProgressUpdated(
        fromController: MediaSession,
        progressMs: Long,
        bufferProgressMs: Long,
        durationMs: Long,
        unixTimeStampMs: Long,
        isLive: Boolean
    ) {
        // Compares configured stream type with what the stream reports and only logs on mismatch;
        // playback uses the reported type below.
        config?.let {
            val actualStreamType = it.streamMetaData.streamType
            val streamTypeFromStream =
                if (isLive) StreamType.LIVE else StreamType.VOD
            if (actualStreamType != streamTypeFromStream) {
                Logger.warning(
                    AVVMediaSession::class.java.simpleName,
                    "Your config states that this is a ${actualStreamType.name} stream, but the stream says that's a lie."
                )
            }
        }

        if (fromController.isActive()) {

            mediaPlaybackData?.let {

                val streamType = if (isLive) StreamType.LIVE else StreamType.VOD
                val restorePosition = buildRestorePosition(
                    streamType,
                    progressMs,
                    unixTimeStampMs
                )
                // Records the sample together with the reporting controller's type, so the shared
                // playback data reflects the last active source.
                it.update(
                    fromController.getType(),
                    progressMs,
                    bufferProgressMs,
                    durationMs,
                    unixTimeStampMs,
                    restorePosition
                )

                // Publishes the values read back from the playback data after update, not the raw
                // arguments.
                updateProgress(
                    it.progressMs,
                    it.bufferProgressMs,
                    it.durationMs,
                    it.unixTimeStampMs,
                    streamType,
                    restorePosition
                )
            }

        }
    }

    /**
     * Reports false when no controller is active.
     */
    override fun isPlaying(): Boolean {
        return getActiveController()?.isPlaying() ?: false
    }

    override fun load() = getActiveController()?.load() ?: Unit

    override fun seekRelative(position: Long) = getActiveController()?.seekRelative(position) ?: Unit

    /**
     * Clears the pause flag even when no controller is active, so later switches will call play
     * again.
     */
    override fun onActivityResumed() {
        this.isActivityPaused = false
        getActiveController()?.onActivityResumed() ?: Unit
    }

    override fun selectAudioTrack(languageTrack: AudioTrack) =
        getActiveController()?.selectAudioTrack(languageTrack) ?: Unit

    override fun onTracksChanged(availableTracks: AVVTracks) = setTracks(availableTracks)

    override fun notifyChanged(eventPayload: Any?) =
        manifestObservers.forEach { it.onManifestUpdated(eventPayload) }

    override fun pause() = getActiveController()?.pause() ?: Unit

    override fun play() = getActiveController()?.play() ?: Unit

    override fun removeListener(observer: ProgressListener) {
        this.mediaProgressObservers.remove(observer)
    }

    /**
     * Releases every controller, whether active or not, then unregisters from cast connection
     * events and sets the state to RELEASED.
     */
    override fun release() {
        controllerSet.forEach { it.release() }
        controllerSet.clear()
        // Without this, cast callbacks could still reach this object after release.
        AVVCastConnection.getInstance().removeCastConnectionListener(this)
        playerView.addTrack(OverlayType.REMOTE_DEVICE_INFO)
        stateObservable.updateState(MediaSessionProvider.RELEASED)
    }

    override fun selectTextTrack(bitrateTrack: TextTrack) =
        getActiveController()?.selectTextTrack(bitrateTrack) ?: Unit

    /**
     * Also used internally by onSessionStarted to restore the position after switching back to
     * local.
     */
    override fun seekTo(position: Long) = getActiveController()?.seekTo(position) ?: Unit

    override fun setPlaybackSpeed(speed: Double) =
        getActiveController()?.setPlaybackSpeed(speed) ?: Unit

    override fun getObservers(): List<ManifestObserver> {
        return this.manifestObservers
    }

    override fun addTrackListener(observer: TrackListener) {
        this.trackObservers.add(observer)
    }

    override fun removeObserver(observer: ManifestObserver) {
        this.manifestObservers.remove(observer)
    }

    override fun selectVideoTrack(languageTrack: VideoTrack) =
        getActiveController()?.selectVideoTrack(languageTrack) ?: Unit

    /**
     * Moves playback to the cast device; this does nothing before prepare or when the access check
     * fails.
     */
    override fun onSessionMessage(session: CastSession, castDeviceName: String) {
        // A missing config means prepare has not run, so there is nothing to cast.
        val currentConfig = config ?: return
        if (!checkChromecastAccess(currentConfig)) {
            return
        }
        // The overlay and pause happen before the controller swap, so local playback stops while
        // the Chromecast controller prepares.
        showRemoteDeviceInfoOverlay(castDeviceName)
        pause()
        mediaPlaybackData?.let {
            stateObservable.updateState(MediaSessionProvider.SWITCHING_TO_CAST)
            // Passes isCast true; the ExoPlayer controller stays in the set but is disabled once
            // the Chromecast controller reports in.
            createAndPrepareChromecastController(currentConfig, it, true, getTokenHeaderUseCase)
        }
    }

    override fun getTrackListeners(): List<TrackListener> {
        return trackObservers
    }

    override fun removeTrackListener(observer: TrackListener) {
        trackObservers.remove(observer)
    }
}
