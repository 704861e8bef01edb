package ag.obraria.android.livescore

import kotlinx.coroutines.flow.Flow

/**
 * Whether the app is in the background: `observeEnabled()` emits true while no activity of the app
 * is started, which holds back the live reloads of the match list and the match center.
 */
interface LiveStateSource {
    fun observeEnabled(): Flow<Boolean>
}
