package ag.obraria.avvplayer.player.analytics

import ag.obraria.avvplayer.config.Config
import org.json.JSONObject

class AVVAnalytics private constructor(
    enabled: Boolean,
    private val handlers: Map<String, JSONObject>,
) : Config<AVVAnalytics> {

    /**
     * Disable or enable analytics.
     */
    var isEnabled: Boolean = enabled

    /**
     * @param type handler type
     * @return configuration handler by type, or null if analytics are disabled
     */
    fun getHandler(type: String): JSONObject? =
        if (isEnabled) handlers[type] else null

    /**
     * Counts every parsed handler, even while isEnabled is false.
     */
    val handlersCount: Int
        get() = handlers.size

    /**
     * Adding the same type twice keeps only the last handler. The flag defaults to false.
     */
    class Builder {
        private var enabled = false
        private val handlers = mutableMapOf<String, JSONObject>()

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun addHandler(type: String, handler: JSONObject) =
            apply { this.handlers[type] = handler }

        fun build(): AVVAnalytics {
            return AVVAnalytics(enabled, handlers)
        }
    }
}
