/*
 * An RxJava map step that merges incoming headers into the config's stream-URL request data. It
 * then hands that same request data to the stream URL provider and emits Unit for the next step.
 */
package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.streamurlproviding.StreamUrlProvider
import io.reactivex.rxjava3.functions.Function

class HeaderMergingMapper(
    private val config: AvvConfig,
    private val streamUrlProvider: StreamUrlProvider
) : Function<Map<String, String>, Unit> {
    override fun apply(headers: Map<String, String>) {
        config.streamUrlProviderInfo
            .requestData
            .headers
            .putAll(headers)

        streamUrlProvider.requestData = config.streamUrlProviderInfo.requestData
    }
}
