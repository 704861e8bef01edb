/*
 * Logs each DRM session lifecycle callback under one fixed tag and then calls the default
 * implementation. Key loads and restores, session acquire and release, and manager errors are
 * covered.
 */
package ag.obraria.avvplayer.player.exoplayer

import ag.obraria.avvplayer.util.Logger
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener

@UnstableApi
class DrmAnalyticsListener : AnalyticsListener {
    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        Logger.debug("AVVAnalyticsListener", "onDrmKeysLoaded")
        super.onDrmKeysLoaded(eventTime)
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        Logger.debug("AVVAnalyticsListener", "onDrmKeysRestored")
        super.onDrmKeysRestored(eventTime)
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        Logger.debug("AVVAnalyticsListener", "onDrmSessionAcquired")
        super.onDrmSessionAcquired(eventTime)
    }

    override fun onDrmSessionManagerError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception,
    ) {
        // Only the event name is logged. The error itself goes only to the default implementation.
        Logger.debug("AVVAnalyticsListener", "onDrmSessionManagerError")
        super.onDrmSessionManagerError(eventTime, error)
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        Logger.debug("AVVAnalyticsListener", "onDrmSessionReleased")
        super.onDrmSessionReleased(eventTime)
    }
}
