/*
 * Builds a config locally from a media id, stream URL and stream type, with no network request.
 * Each subscription to the Single builds and emits a fresh config from only those values given to
 * the builder.
 */
package ag.obraria.avvplayer.config

import ag.obraria.avvplayer.player.mediasession.StreamType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

@Suppress("NestedLambdaShadowedImplicitParameter")
class StreamUrlConfigSource(
    mediaId: Int,
    streamUrl: String,
    streamType: StreamType
) : ConfigSource {
    val mediaId: Int = mediaId
    val streamUrl: String = streamUrl
    val streamType: StreamType = streamType

    override fun load(): Single<AvvConfig> {
        return Single.create { emitter: SingleEmitter<AvvConfig> ->
            val builder = AvvConfig.Builder(mediaId, streamType)
            builder.withStreamUrl(streamUrl)
            emitter.onSuccess(builder.build())
        }
    }
}
