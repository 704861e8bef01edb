/*
 * Runs a media session on a Chromecast receiver and reports its state and progress to a
 * SessionManager. addListener first registers a RemoteMediaClient callback and error listener. It
 * then joins media already playing with the same id, or fetches credentials and loads new media
 * with built MediaInfo and load options. Player-state changes from the receiver become
 * PlaybackState updates, and only the PLAYING state subscribes this object to AVVCastConnection
 * progress, which arrives via onSessionUpdate. The cast session and client are captured once at
 * construction and shared by all methods. release undoes the registrations and disposes pending
 * work, and is meant to be the last call.
 */
package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.obraria.avvplayer.player.chromecast.connection.CastProgress
import ag.obraria.avvplayer.player.chromecast.connection.CastSessionListener
import ag.obraria.avvplayer.player.chromecast.connection.CastStatusListener
import ag.obraria.avvplayer.player.chromecast.credentials.CredentialsProvider
import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.mediasession.MediaSession
import ag.obraria.avvplayer.player.mediasession.MediaSessionPlaybackData
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import ag.obraria.avvplayer.player.mediasession.SessionListener
import ag.obraria.avvplayer.player.mediasession.SessionManager
import ag.obraria.avvplayer.player.mediasession.SessionType
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.playbackoptions.TimeReference
import ag.obraria.avvplayer.player.states.ErrorState
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.tracks.AudioTrack
import ag.obraria.avvplayer.player.tracks.TextTrack
import ag.obraria.avvplayer.player.tracks.VideoTrack
import ag.obraria.avvplayer.util.DateUtil
import ag.obraria.avvplayer.util.Logger
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * The constructor takes playbackData, which describes the media, and midPlaybackSwitchToCC, which
 * decides whether loading resumes at the restore position or starts at the initial position.
 */
class AVVChromecastMediaSessionController(
    private val playbackData: MediaSessionPlaybackData,
    private val midPlaybackSwitchToCC: Boolean,
    private val mediaSessionControllerListener: SessionManager,
    private val getCastCredentialsUseCase: CredentialsProvider,
    val config: AvvConfig
) :
    MediaSession, CastSessionListener, CastStatusListener {

    override fun getType(): SessionType = SessionType.CHROMECAST

    private val chromecastConfig = config.casting.chromecast
    /**
     * Metadata key written by buildMediaInfo and read back by isVideoPlayingOnCastAlready to
     * recognise this media on the receiver.
     */
    private val videoIdKey = "id"

    /**
     * Changed only through setEnabled and reported by isActive; no playback method checks it.
     */
    private var isControllerActive = false
    /**
     * Set true after a load or join and false by release; isReleased returns its negation, so a
     * new controller counts as released until addListener finishes.
     */
    private var isPrepared = false
    /**
     * Holds the credentials request; release disposes it, and RxJava disposes anything added to a
     * disposed container at once, so addListener after release never loads.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Session and client are read once here; if no session exists when the controller is built,
     * both stay null and every client call is skipped.
     */
    private val castContext = CastContext.getSharedInstance()
    private val castSession = castContext?.sessionManager?.currentCastSession
    private val remoteMediaClient = castSession?.remoteMediaClient

    /**
     * Turns receiver status into PlaybackState updates and switches the progress subscription on
     * only while the receiver reports PLAYING.
     */
    private val remoteMediaClientListener = object : RemoteMediaClient.Callback() {
        // Starts at the same -1 used when no status exists, so a missing status is never reported,
        // while the first real state always is.
        private var lastPlayerState = -1
        override fun onStatusUpdated() {
            val mediaStatus = remoteMediaClient?.mediaStatus
            val playerState: Int = mediaStatus?.playerState ?: -1
            val idleReason: Int = remoteMediaClient?.mediaStatus?.idleReason ?: 0
            // The status callback fires repeatedly for one state, so only state changes are
            // reported. An idle-reason change while idle is not reported.
            if (lastPlayerState != playerState) {
                lastPlayerState = playerState

                // lastPlayerState is already updated for states not listed here, such as loading.
                // So PLAYING, then loading, then PLAYING reports PLAYING twice.
                when (playerState) {
                    MediaStatus.PLAYER_STATE_IDLE -> {
                        // Only a finished idle reason counts as ENDED; cancelled, interrupted,
                        // error or no status all map to IDLE.
                        if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                            stateChange(PlaybackState.ENDED)
                        } else {
                            stateChange(PlaybackState.IDLE)
                        }
                        stopSendingProgressUpdates()
                    }
                    MediaStatus.PLAYER_STATE_PLAYING -> {
                        stateChange(PlaybackState.PLAYING)
                        startSendingProgressUpdates()
                    }
                    MediaStatus.PLAYER_STATE_PAUSED -> {
                        stateChange(PlaybackState.PAUSED)
                        stopSendingProgressUpdates()
                    }
                    MediaStatus.PLAYER_STATE_BUFFERING -> {
                        stateChange(PlaybackState.BUFFERING)
                        stopSendingProgressUpdates()
                    }
                }
            }
        }
    }

    override fun getManager(): SessionManager {
        return mediaSessionControllerListener
    }

    override fun isActive(): Boolean {
        return isControllerActive
    }

    override fun setEnabled(isControllerActive: Boolean) {
        this.isControllerActive = isControllerActive
    }

    /**
     * Registration must come first so the join or load below produces status callbacks. The
     * credentials fetch runs on the IO scheduler, and the load runs back on the main thread.
     */
    override fun addListener(listener: SessionListener) {
        var chromecastMediaClient = remoteMediaClient
        chromecastMediaClient?.registerCallback(remoteMediaClientListener)

        AVVCastConnection.getInstance().addCastErrorListener(this)

        if (null != castSession)
            AVVCastConnection.getInstance().subscribeMessageChannels(castSession)

        // Joining skips the credentials fetch and does not reload, so playback on the receiver
        // continues from where it is.
        if (isVideoPlayingOnCastAlready(chromecastMediaClient)) {
            joinMediaSessionOnRemoteMediaClient(listener)
            return
        }

        compositeDisposable.add(
            getCastCredentialsUseCase.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ token ->
                    if (token.length > 0)
                        // An empty token is sent as null credentials, so the load carries no
                        // credentials at all.
                        loadMediaSessionOnRemoteMediaClient(token, listener)
                    else
                        loadMediaSessionOnRemoteMediaClient(null, listener)
                }, { error ->
                    if (error is PlayerError) {
                        // Only PlayerError failures reach the manager; any other error is dropped
                        // without a state update.
                        stateChange(ErrorState(error))
                    }
                })
        )
    }

    override fun isReleased(): Boolean {
        return !isPrepared
    }

    /**
     * The rewind is sent through AVVCastConnection even without a client. The play check is true
     * only when a client exists and reports not playing.
     */
    override fun load() {
        // rewind current content
        seekTo(0)

        if (remoteMediaClient?.isPlaying == false)
            remoteMediaClient?.play()
    }

    override fun pause() {
        remoteMediaClient?.pause()
    }

    override fun play() {
        remoteMediaClient?.play()
    }

    override fun stop() {
        // Buffered content ignores stop; live content is sent the largest possible position
        // instead.
        if (isLiveStream()) {
            seekTo(Long.MAX_VALUE)
        }
    }

    /**
     * Undoes what addListener registered and stops progress; the disposed container cannot be
     * reused, so the controller must not be started again.
     */
    override fun release() {
        var chromecastMediaClient = remoteMediaClient
        chromecastMediaClient?.unregisterCallback(remoteMediaClientListener)

        AVVCastConnection.getInstance().removeCastErrorListener(this)
        isPrepared = false
        stopSendingProgressUpdates()
        compositeDisposable.dispose()
    }

    override fun isPlaying(): Boolean {
        return remoteMediaClient?.isPlaying ?: false
    }

    override fun seekTo(positonInMilliseconds: Long) {
        AVVCastConnection.getInstance().seekTo(positonInMilliseconds)
    }

    override fun skipForward(absolutePositionMS: Long) {
        AVVCastConnection.getInstance().sendDate(absolutePositionMS)
    }

    override fun skipBackward(absolutePositionMS: Long) {
        if (absolutePositionMS <= 0) return
        AVVCastConnection.getInstance().seekForward(absolutePositionMS)
    }

    override fun selectTextTrack(languageTrack: TextTrack) {
        // unsupported
    }

    override fun selectVideoTrack(bitrateTrack: VideoTrack) {
        // unsupported
    }

    override fun selectAudioTrack(languageTrack: AudioTrack) {
        // unsupported
    }

    override fun skipToPrevious() {
        release()
    }

    override fun onActivityPaused() {
        Logger.debug(
            AVVChromecastMediaSessionController::class.java.getSimpleName(),
            "chromecast mediasessions actvitiy paused"
        )
    }

    override fun onActivityResumed() {
        Logger.debug(
            AVVChromecastMediaSessionController::class.java.getSimpleName(),
            "chromecast mediasessions actvitiy resumed"
        )
    }

    override fun setPlaybackSpeed(playbackSpeedValue: Double) {
        AVVCastConnection.getInstance().seekTo(
            ((AVVCastConnection.getInstance().currentCastProgress.duration / 100) * playbackSpeedValue).toLong()
        )
    }

    override fun seekRelative(offset: Long) {
        if (offset <= 0) return
        AVVCastConnection.getInstance().seekBackward(offset)
    }

    /**
     * UNSET and any other type are ignored; the three handled types go through the same methods a
     * caller could use directly.
     */
    override fun setPlaybackOptions(playPosition: PlayPosition) {
        when (playPosition.type) {
            TimeReference.UNIX_TIMESTAMP_MS -> skipForward(playPosition.value)
            TimeReference.ABSOLUTE_POSITION_MS -> seekTo(playPosition.value)
            TimeReference.LIVE -> stop()
            else -> {
            }
        }
    }

    /**
     * Status code 1 is reported as a heartbeat validation error; every other code is wrapped as a
     * Chromecast error carrying that code.
     */
    override fun onStatusCode(statusCode: Int) {
        if (statusCode == 1) {
            stateChange(ErrorState(PlayerError.fromType(PlayerError.ErrorCode.HeartbeatValidationError)))
        } else {
            stateChange(ErrorState(PlayerError.fromTypeWithCode(PlayerError.ErrorCode.ChromecastError, statusCode)))
        }
    }

    /**
     * The live flag comes from the stream type reported in each progress update, not from
     * playbackData.
     */
    override fun onSessionUpdate(progress: CastProgress) {
        mediaSessionControllerListener.onProgressUpdated(
            this,
            progress.position,
            0,
            progress.duration,
            -1L,
            progress.streamType == StreamType.LIVE
        )
    }

    /**
     * State is marked prepared and the listener is told at once, without waiting for the result of
     * the load request.
     */
    private fun loadMediaSessionOnRemoteMediaClient(authCookie: String?, sessionListener: SessionListener) {
        castSession ?: return

        remoteMediaClient?.load(buildMediaInfo(), buildMediaOptions(authCookie))

        isPrepared = true
        sessionListener.onSessionChanged(this@AVVChromecastMediaSessionController)
    }

    /**
     * Picks the initial state from the client's current playing flag, because no status change may
     * arrive for media that is already running.
     */
    private fun joinMediaSessionOnRemoteMediaClient(sessionListener: SessionListener) {
        castSession ?: return

        remoteMediaClient?.let { rMC ->
            if (rMC.isPlaying) {
                stateChange(PlaybackState.PLAYING)
                startSendingProgressUpdates()
            } else {
                stateChange(PlaybackState.PAUSED)
                stopSendingProgressUpdates()
            }
        }

        isPrepared = true
        sessionListener.onSessionChanged(this@AVVChromecastMediaSessionController)
    }

    /**
     * A null client gives a null id, so the result is false and addListener loads. Media counts as
     * running here only when the receiver is not idle and its stored id equals mediaId.
     */
    private fun isVideoPlayingOnCastAlready(chromecastMediaClient: RemoteMediaClient?): Boolean {
        val isIdle = chromecastMediaClient?.playerState == MediaStatus.PLAYER_STATE_IDLE
        val isSameVideoId = chromecastMediaClient?.mediaInfo?.metadata?.getInt(videoIdKey) == playbackData.mediaId
        return !isIdle && isSameVideoId
    }

    /**
     * Null title and subtitle become empty strings, and the image is added with size 0 by 0. The
     * content type is always HLS, and the stream type follows isLiveStream.
     */
    private fun buildMediaInfo(): MediaInfo {
        val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        metaData.putInt(videoIdKey, playbackData.mediaId)
        metaData.putString(MediaMetadata.KEY_SUBTITLE, playbackData.subTitle ?: "")
        metaData.putString(MediaMetadata.KEY_TITLE, playbackData.title ?: "")
        playbackData.image?.let {
            metaData.addImage(WebImage(Uri.parse(it), 0, 0))
        }

        // Extras are written after title and subtitle, so an extra using one of those keys
        // replaces it.
        playbackData.extras.forEach { (k, v) -> metaData.putString(k, v) }


        return MediaInfo.Builder(playbackData.mediaUrl)
            .setStreamType(
                if (isLiveStream()) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
            )
            .setContentType("application/x-mpegURL")
            .setMetadata(metaData)
            .build()
    }

    private fun isLiveStream(): Boolean {
        return playbackData.streamType == StreamType.LIVE
    }

    /**
     * Long.MIN_VALUE means no play position is set. A UNIX timestamp 1700000000000 goes into
     * customData as a formatted startDate with no play position. An absolute position 30000 gives
     * setPlayPosition(30000), and LIVE or UNSET give setPlayPosition(-1). A negative timestamp
     * sets neither.
     */
    private fun buildMediaOptions(authCookie: String?): MediaLoadOptions {
        val playPosition = determinePlayPosition()

        var absolutePositionMS: Long = -1
        var time: Long = Long.MIN_VALUE

        when (playPosition.type) {
            TimeReference.UNIX_TIMESTAMP_MS -> {
                absolutePositionMS = playPosition.value
                time = Long.MIN_VALUE
            }
            TimeReference.ABSOLUTE_POSITION_MS -> {
                absolutePositionMS = -1
                time = playPosition.value
            }
            TimeReference.LIVE -> {
                time = -1
            }
            TimeReference.UNSET -> {
                time = -1
            }
            else -> {
            }
        }

        val customData: JSONObject = buildCustomData(chromecastConfig)
        if (absolutePositionMS >= 0 && time == Long.MIN_VALUE) {
            customData.put("startDate", DateUtil.formatTimestamp(absolutePositionMS))
        }

        // Lets the receiver follow the app's analytics setting.
        customData.put("analyticsEnabled", config.analytics.isEnabled)

        // Autoplay starts playback as soon as the receiver has loaded; credentials may be null
        // when no token was obtained.
        return MediaLoadOptions.Builder()
            .setAutoplay(true)
            .setCredentials(authCookie)
            .setCustomData(customData)
            .apply { if (absolutePositionMS < 0 && time != Long.MIN_VALUE) setPlayPosition(time) }
            .build()
    }

    /**
     * A switch in mid-playback resumes at the restore position; otherwise playback starts at the
     * configured initial position.
     */
    private fun determinePlayPosition(): PlayPosition {
        return if (midPlaybackSwitchToCC) {
            playbackData.restorePosition
        } else {
            playbackData.initialPlayPosition
        }
    }

    private fun buildCustomData(chromecastConfig: Chromecast): JSONObject {
        val customData = JSONObject()

        customData.put("appName", "Android App")
        customData.put("forceMediaUrl", chromecastConfig.forceMediaUrl)
        customData.put("forceMediaUrl", chromecastConfig.forceMediaUrl)

        // The receiver gets a config URL only when the media URL is not forced and a URL is
        // configured.
        if (!chromecastConfig.forceMediaUrl && chromecastConfig.configUrl != null) {
            customData.put("videoConfigUrl", chromecastConfig.configUrl)
        }

        return customData
    }

    /**
     * While subscribed, AVVCastConnection progress reaches the manager through onSessionUpdate.
     */
    private fun startSendingProgressUpdates() {
        AVVCastConnection.getInstance().addCastMediaProgressListener(this)
    }

    private fun stopSendingProgressUpdates() {
        AVVCastConnection.getInstance().removeCastMediaProgressListener(this)
    }

    /**
     * Every state, error states included, goes to the manager with this controller as the source.
     */
    private fun stateChange(newState: PlayerStateInfo) {
        mediaSessionControllerListener.onStateUpdated(this, newState)
    }

}
