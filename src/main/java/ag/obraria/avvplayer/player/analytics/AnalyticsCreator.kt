/*
 * Keeps the trackers whose type has a handler in the configuration and forwards player events to
 * them. createAnalytics must run first, because it fills the active list that the stream URL,
 * failure and player notifications walk; destroyPlayer empties that list again. Each notification
 * looks the handler up anew, so turning analytics off afterwards silences the trackers.
 */
package ag.obraria.avvplayer.player.analytics

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.util.Logger
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

internal class AnalyticsCreator(private val delegates: List<AnalyticsTracker>) {
    /**
     * Holds at most one tracker per type, in the order they were activated.
     */
    private val activeDelegatesList: MutableList<AnalyticsTracker> = mutableListOf()

    private fun addAnalyticsDelegateToList(delegate: AnalyticsTracker) {
        // The first tracker of a type wins, and a later one with the same type is not added,
        // though createAnalytics still calls its trackEvent.
        if (activeDelegatesList.firstOrNull { it.type == delegate.type } == null) {
            activeDelegatesList.add(delegate)
        }
    }

    fun getActiveDelegateTypes(): Array<String> {
        val typesList: MutableList<String> = mutableListOf()
        for (element in activeDelegatesList.iterator()) {
            typesList.add(element.type)
        }
        return typesList.toTypedArray()
    }

    fun createAnalytics(
        context: Context?,
        player: ExoPlayer?,
        config: AvvConfig,
    ) {
        // getHandler returns null when analytics are disabled or no handler exists for the type,
        // so such trackers are neither activated nor started. Calling this twice runs trackEvent
        // again but does not duplicate the list.
        delegates.forEach { delegate ->
            val delegateConfig = config.analytics.getHandler(delegate.type)

            if (delegateConfig != null) {
                this.addAnalyticsDelegateToList(delegate)
                Logger.debug("Analytics", "Creates Analytics for Type ${delegate.type}")
                delegate.trackEvent(context, player, delegateConfig, config)
            }
        }
    }

    fun getActiveDelegateCount() = activeDelegatesList.size

    fun notifyPlayerFailed(
        context: Context?,
        player: ExoPlayer?,
        config: AvvConfig,
        error: PlayerError,
    ) {
        activeDelegatesList.forEach { delegate ->
            val delegateConfig = config.analytics.getHandler(delegate.type)

            if (delegateConfig != null) {
                Logger.debug("Analytics", "Notify analytics for type ${delegate.type} that player has failed.")
                delegate.trackError(context, player, delegateConfig, error)
            }
        }
    }

    fun releaseMediaSessions(player: ExoPlayer?) {
        if (activeDelegatesList.isNotEmpty()) {
            for (element in activeDelegatesList.iterator()) {
                Logger.debug("Analytics", "release MediaSession ${element.type} ")
                // Passes the given player, which may be null, to each active tracker.
                element.attachPlayer(player)
            }
        }
    }

    fun destroyPlayer() {
        if (activeDelegatesList.isNotEmpty()) {
            for (element in activeDelegatesList.iterator()) {
                Logger.debug("Analytics", "destroyPlayer ${element.type} ")
            }
        }
        // After clearing, the notify methods reach no tracker until createAnalytics runs again.
        this.activeDelegatesList.clear()
    }

    fun notifyStreamUrl(
        context: Context?,
        player: ExoPlayer?,
        config: AvvConfig,
        streamUrl: String,
    ) {
        activeDelegatesList.forEach { delegate ->
            val delegateConfig = config.analytics.getHandler(delegate.type)

            if (delegateConfig != null) {
                Logger.debug("Analytics", "Notify analytics for type ${delegate.type} that streamUrl is provided")
                delegate.init(context, player, delegateConfig, config, streamUrl)
            }
        }
    }
}
