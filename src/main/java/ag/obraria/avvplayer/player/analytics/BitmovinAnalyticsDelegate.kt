/*
 * Builds an object through the Bitmovin analytics library from the handler's key, hands it the
 * player, and keeps it in a field so that attachPlayer can later call i on it.
 */
package ag.obraria.avvplayer.player.analytics

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.error.PlayerError
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.bitmovin.analytics.api.b
import com.bitmovin.analytics.g
import com.bitmovin.analytics.media3.exoplayer.api.a
import org.json.JSONObject

internal class BitmovinAnalyticsDelegate : AnalyticsTracker {
    override fun getType() = "bitmovin"

    private var bitmovinAnalyticsCollector: a? = null

    override fun init(
        context: Context?,
        player: ExoPlayer?,
        analyticsData: JSONObject,
        config: AvvConfig,
        streamUrl: String,
    ) {
    }

    override fun start() {
    }

    override fun trackEvent(context: Context?, player: ExoPlayer?, analyticsData: JSONObject, config: AvvConfig) {
        // Nothing is created unless both context and player are present.
        if (context != null && player != null) {
            // getString throws a JSONException when the handler has no key, and an empty key skips
            // setup.
            val key = analyticsData.getString("key")
            if (key.isNotEmpty()) {
                val analyticsConfig = b(key, false)
                val bitmovinAnalytics = a.c(context.applicationContext, analyticsConfig)
                (bitmovinAnalytics as g).e(player)
                bitmovinAnalyticsCollector = bitmovinAnalytics
            }
        }
    }

    override fun attachPlayer(player: ExoPlayer?) {
        // Does nothing until trackEvent has stored a value.
        bitmovinAnalyticsCollector?.i()
    }

    override fun trackError(context: Context?, player: ExoPlayer?, analyticsData: JSONObject, error: PlayerError) {
    }
}
