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
import ag.obraria.avvplayer.player.progress.ProgressListener
import ag.obraria.avvplayer.player.states.ErrorState
import ag.obraria.avvplayer.player.states.PlayerStateListener
import ag.obraria.avvplayer.player.states.PlayerStateSource
import ag.obraria.avvplayer.player.tracks.TrackListener
import ag.obraria.avvplayer.player.ui.PlayerControls
import android.content.res.Configuration
import android.view.KeyEvent

abstract class PlayerBase {

    abstract fun addPlaybackControlListener(listener: PlaybackControlListener)

    abstract fun addPlayerStateListener(listener: PlayerStateListener)

    abstract fun addManifestObserver(observer: ManifestObserver)

    abstract fun addProgressListener(listener: ProgressListener)

    abstract fun addTrackListener(listener: TrackListener)

    abstract fun updateState(state: ErrorState)

    /**
     * Start playback
     */
    fun start() {
        // start and resume behave identically here; both call setPlaybackState(true).
        setPlaybackState(true)
    }

    /**
     * Pause playback
     */
    abstract fun pause()

    /**
     * Resume playback
     */
    fun resume() {
        setPlaybackState(true)
    }

    /**
     * release SDK ressources
     */
    abstract fun release()

    /**
     * change playback
     */
    fun setPlaybackEnabled(enabled: Boolean) {
        // Disabling goes through setPlaybackState(false), not pause(), so subclasses decide
        // whether the two differ.
        setPlaybackState(enabled)
    }


    /**
     * Show error to player
     * @param errorState the error to show
     */
    fun showError(errorState: PlayerError) {
        // Wraps the error in an ErrorState and delivers it through the same updateState path as
        // other state changes.
        updateState(ErrorState(errorState))
    }

    abstract fun removeManifestObserver(observer: ManifestObserver)

    abstract fun removePlaybackControlListener(listener: PlaybackControlListener)

    abstract fun removePlayerStateListener(listener: PlayerStateListener)

    abstract fun removeProgressListener(listener: ProgressListener)

    abstract fun removeTrackListener(listener: TrackListener)

    /**
     * The single point that start, resume and setPlaybackEnabled all route through.
     */
    abstract fun setPlaybackState(enabled: Boolean)

    /**
     * Called when a configuration change occurred.
     * @see onKeyEvent
     * @param newConfig configuration
     */
    abstract fun onConfigurationChanged(newConfig: Configuration)

    /**
     * Called when a key event occurred.
     * @see onConfigurationChanged
     * @param keyCode key code
     */
    abstract fun onKeyEvent(keyCode: Int, event: KeyEvent?)

    /**
     * A null adaptationCallback means no config hooks are applied.
     */
    abstract fun loadConfigInternal(
        configConvertible: ConfigSource,
        adaptationCallback: ConfigHooks?,
        authorizationProvider: AuthorizationProvider
    )

    abstract val playerControls: PlayerControls

    /**
     * Add ViewControl
     */
    abstract fun addViewControl(viewControl: BaseViewControl<*, *>)

    fun loadConfig2(configConvertible: ConfigSource) {
        // Loads without hooks and with an EmptyAuthorizationProvider.
        loadConfigInternal(configConvertible, null, EmptyAuthorizationProvider())
    }

    fun loadConfigWithCallback(configConvertible: ConfigSource, adaptationCallback: ConfigHooks) {
        // Applies the hooks but still uses an EmptyAuthorizationProvider. Supplying a real
        // provider requires calling loadConfigInternal directly.
        loadConfigInternal(configConvertible, adaptationCallback, EmptyAuthorizationProvider())
    }

    abstract val playbackController: PlaybackController

    abstract val modeController: ModeController
    abstract val playerStateSource: PlayerStateSource
}
