/*
 * Turns a stream URL provider into an RxJava flatMap step. The incoming Unit is ignored, and the
 * provider's URL source for the configured data becomes the downstream source.
 */
package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.streamurlproviding.StreamUrlProvider
import ag.obraria.avvplayer.streamurlproviding.StreamUrlProviderInfo
import ag.obraria.avvplayer.streamurlproviding.StreamUrls
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class StreamUrlFetcher(
    private val streamUrlProvider: StreamUrlProvider,
    private val streamUrlProviderInfo: StreamUrlProviderInfo
) : Function<Unit, SingleSource<out StreamUrls>> {
    /**
     * In PlayerCore.composeStreamUrl this runs after HeaderMergingMapper, so the request starts
     * only once the headers are merged.
     */
    override fun apply(ignore: Unit): SingleSource<out StreamUrls> =
        streamUrlProvider
            .streamUrl(streamUrlProviderInfo.data)
}
