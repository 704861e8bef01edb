/*
 * Defines the public player API that concrete players implement. Playback commands funnel through
 * setPlaybackState to the PlaybackController. Config loading funnels through the abstract setup
 * with varying hooks and authorization. Observers are added and removed per kind. Several members
 * are aliases, either property getters and get functions for the same controllers or alternate
 * names for the same calls.
 */
package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.EmptyAuthorizationProvider
import ag.obraria.avvplayer.config.ConfigHooks
import ag.obraria.avvplayer.config.ConfigSource
import ag.obraria.avvplayer.player.controls.PlaybackControlListener
import ag.obraria.avvplayer.player.controls.ui.BaseViewControl
import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.manifest.ManifestObserver
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.modes.ModeController
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.progress.ProgressListener
import ag.obraria.avvplayer.player.states.ErrorState
import ag.obraria.avvplayer.player.states.PlayerStateListener
import ag.obraria.avvplayer.player.states.PlayerStateSource
import ag.obraria.avvplayer.player.tracks.TrackListener
import ag.obraria.avvplayer.player.ui.PlayerControls
import android.content.res.Configuration
import android.view.KeyEvent

abstract class PlayerBase {

    abstract fun addControlObserver(observer: PlaybackControlListener)

    abstract fun addStateObserver(observer: PlayerStateListener)

    fun addStateListener(listener: PlayerStateListener) = addStateObserver(listener)

    abstract fun addManifestObserver(observer: ManifestObserver)

    abstract fun addProgressObserver(observer: ProgressListener)

    abstract fun addTrackObserver(observer: TrackListener)

    abstract fun setErrorState(errorState: ErrorState)

    /**
     * Start playback
     */
    fun start() {
        setPlaybackState(true)
    }

    /**
     * Pause playback
     */
    fun pause() {
        setPlaybackState(false)
    }

    /**
     * Resume playback
     */
    fun resume() {
        setPlaybackState(true)
    }

    /**
     * release SDK ressources; the flag also releases the ExoPlayer instance
     */
    abstract fun release(release: Boolean)

    /**
     * change playback
     */
    fun setPlaybackEnabled(enabled: Boolean) {
        setPlaybackState(enabled)
    }


    /**
     * Show error to player
     * @param errorState the error to show
     */
    fun showError(errorState: PlayerError) {
        // Wraps the PlayerError in an ErrorState and hands it to the implementation's
        // setErrorState.
        setErrorState(ErrorState(errorState))
    }

    abstract fun removeManifestObserver(observer: ManifestObserver)

    abstract fun removeControlObserver(observer: PlaybackControlListener)

    abstract fun removeStateObserver(observer: PlayerStateListener)

    abstract fun removeProgressObserver(observer: ProgressListener)

    abstract fun removeTrackObserver(observer: TrackListener)

    /**
     * Every start, pause, resume, setPlaybackEnabled and isPaused write passes through here, so an
     * override changes all of them. True maps to play and false to pause.
     */
    open fun setPlaybackState(enabled: Boolean) {
        if (enabled) playbackController.play() else playbackController.pause()
    }

    /**
     * Derived from the controller rather than stored. Setting isPaused to true calls
     * setPlaybackState(false), and reading it gives false only while the controller reports
     * playing.
     */
    var isPaused: Boolean
        get() = !playbackController.isPlaying
        set(paused) = setPlaybackState(!paused)

    /**
     * Called when a configuration change occurred.
     * @see onKeyEvent
     * @param newConfig configuration
     */
    abstract fun handleConfigurationChange(newConfig: Configuration)

    /**
     * Called when a key event occurred.
     * @see onConfigurationChanged
     * @param keyCode key code
     */
    abstract fun handleKeyDown(keyCode: Int, event: KeyEvent?)

    /**
     * Implementations receive every config load here. configAdaptationCallback is null when
     * loading through loadConfig.
     */
    abstract fun setup(
        configConvertible: ConfigSource,
        configAdaptationCallback: ConfigHooks?,
        getTokenHeaderUseCase: AuthorizationProvider
    )

    abstract fun getPlayerView(): PlayerControls

    /**
     * Add ViewControl
     */
    abstract fun addControlElement(controlElement: BaseViewControl<*, *>)

    /**
     * Loads without hooks and with EmptyAuthorizationProvider. The three load functions differ
     * only in what they pass to setup.
     */
    fun loadConfig(configConvertible: ConfigSource) {
        setup(configConvertible, null, EmptyAuthorizationProvider())
    }

    /**
     * Without an authorizationProvider the requests carry no authorization.
     */
    fun loadConfigWithCallback(
        configConvertible: ConfigSource,
        adaptationCallback: ConfigHooks,
        authorizationProvider: AuthorizationProvider = EmptyAuthorizationProvider()
    ) {
        setup(configConvertible, adaptationCallback, authorizationProvider)
    }

    /**
     * Unlike loadConfigWithCallback, the hooks may be null and the authorization provider must be
     * given.
     */
    fun loadConfigWithHooks(
        configConvertible: ConfigSource,
        adaptationCallback: ConfigHooks?,
        authorizationProvider: AuthorizationProvider
    ) {
        setup(configConvertible, adaptationCallback, authorizationProvider)
    }

    abstract fun getPlaybackController(): PlaybackController

    val playbackController: PlaybackController
        @JvmName("playbackController") get() = getPlaybackController()

    /**
     * The media session is the playback controller.
     */
    fun getMediaSession(): PlaybackController = getPlaybackController()

    abstract fun getModeController(): ModeController

    val modeController: ModeController
        @JvmName("modeController") get() = getModeController()

    abstract fun getStateObservable(): PlayerStateSource

    val stateSource: PlayerStateSource
        get() = getStateObservable()

    fun getStateStore(): PlayerStateSource = getStateObservable()

    abstract fun getPlayPosition(): PlayPosition

    /**
     * onPause and onResume are separate from pause and resume, which only change playback through
     * setPlaybackState.
     */
    abstract fun onPause()

    abstract fun onResume()
}
