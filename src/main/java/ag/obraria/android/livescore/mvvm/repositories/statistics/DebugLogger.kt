package ag.obraria.android.livescore.mvvm.repositories.statistics

import timber.log.Timber

/** Debug log of the statistics flows, written through Timber. */
object DebugLogger {
    fun debug(message: String) = Timber.d(message)
}
