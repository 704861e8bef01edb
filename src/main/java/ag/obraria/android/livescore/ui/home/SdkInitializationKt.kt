package ag.obraria.android.livescore.ui.home

import obraria.sdk.SRSDK
import kotlinx.coroutines.l1
import kotlinx.coroutines.withContext

internal suspend fun initialize(): Boolean = initializeSDK()

/**
 * Never returns false: a failed SDK start throws RuntimeException, so callers only ever see true.
 */
private suspend fun initializeSDK(): Boolean = withContext(
    l1.a()
) {
    if (!SRSDK.initialize()) {
        throw RuntimeException("SRSDK initialization failed")
    }
    true
}
