/*
 * Runs SRSDK initialization on the IO dispatcher behind a package-visible suspend entry point.
 */
package ag.obraria.android.livescore.ui.home

import obraria.sdk.SRSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initialize(): Boolean = initializeSDK()

private suspend fun initializeSDK(): Boolean = withContext(
    Dispatchers.IO
) {
    // A false result throws, so callers only ever receive true.
    if (!SRSDK.initialize()) {
        throw RuntimeException("SRSDK initialization failed")
    }
    true
}
