/*
 * Keeps the latest value of each kind of player state in its own field and serves them through the
 * PlayerStateSource getters. updateState routes an incoming state by its runtime type to the
 * matching field. It then passes that same state to every registered listener, in the order they
 * were added. Error states get restore data built from the store's PlaybackRestorer before they
 * are stored.
 */
package ag.obraria.avvplayer.player.states

import ag.obraria.avvplayer.player.advertisement.AdStateInfo
import ag.obraria.avvplayer.player.error.ErrorRestoreData
import ag.obraria.avvplayer.player.error.PlaybackRestorer
import ag.obraria.avvplayer.player.mediasession.MediaSessionProvider
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatState
import ag.obraria.avvplayer.player.modes.PlayerMode

/**
 * Player store for all the state. It is mitigating the changes of state and maintains all the source of truth
 */
class PlayerStateStore internal constructor(
    val restoreable: PlaybackRestorer,
    initPlayerMode: PlayerMode
) : PlayerStateSource {

    private var mediaPlaybackState: PlaybackState = PlaybackState.IDLE
    private var mediaSessionState: MediaSessionProvider = MediaSessionProvider.RELEASED
    private var initState: InitState = InitState.READY_TO_INITIALIZE
    private var heartbeatState: HeartbeatState = HeartbeatState.Inactive
    private var modeState: PlayerMode = initPlayerMode

    /**
     * Both stay null until the first state of their type arrives, and nothing in this class resets
     * them to null.
     */
    private var errorState: ErrorState? = null
    private var adState: AdStateInfo? = null

    /**
     * addObserver keeps the list free of duplicates, so each listener is told of a change once.
     */
    val stateObserverList = ArrayList<PlayerStateListener>()

    /**
     * A state that matches no branch changes no field but is still passed to the listeners.
     */
    fun updateState(state: PlayerStateInfo) {
        when (state) {
            is InitState -> {
                initState = state
            }

            is MediaSessionProvider -> {
                mediaSessionState = state
            }

            is PlaybackState -> {
                mediaPlaybackState = state
            }

            is ErrorState -> {
                // Restore data is attached before the state is stored and announced, so listeners
                // can read restorePlayer without hitting the lateinit error.
                val restore = ErrorRestoreData(restoreable)
                state.restorePlayer = restore
                errorState = state
            }

            is AdStateInfo -> {
                adState = state
            }

            is HeartbeatState -> {
                heartbeatState = state
            }

            is PlayerMode -> {
                modeState = state
            }
        }
        stateObserverList.forEach {
            it.onStateChanged(state)
        }
    }

    fun addObserver(observer: PlayerStateListener) {
        if (!stateObserverList.contains(observer))
            stateObserverList.add(observer)
    }

    fun removeObserver(observer: PlayerStateListener) {
        stateObserverList.remove(observer)
    }

    /**
     * Returns true only when at least one observer was removed, and false when the list was
     * already empty.
     */
    fun clearObservers(): Boolean {
        val size = stateObserverList.size
        if (size > 0) {
            stateObserverList.clear()
            return true
        } else {
            return false
        }
    }

    // Source of data for read
    override fun getState(): InitState {
        return initState
    }

    override fun getMediaSessionBridge(): PlaybackState = mediaPlaybackState
    override fun getMediaSessionProvider(): MediaSessionProvider? = mediaSessionState
    override fun getModeSettings(): PlayerMode = modeState

    override fun getAdController(): AdStateInfo? = adState
    override fun getSessionState(): ErrorState? = errorState

    override fun getHeartbeatController(): HeartbeatState = heartbeatState
}
