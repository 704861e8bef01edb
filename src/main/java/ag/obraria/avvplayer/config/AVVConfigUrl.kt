/*
 * Loads a player config over HTTP and exposes it as an RxJava Single. On subscription it fetches
 * the config URL and parses the body with ConfigParser. It then stamps the URL onto the Chromecast
 * settings and derives each related video's config link from it. Finally it emits the config or an
 * error.
 */
package ag.obraria.avvplayer.config

import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.util.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.IOException

class AVVConfigUrl(configUrl: String) : ConfigSource {

    private val configUrl: String = configUrl
    override fun load(): Single<AvvConfig> {
        return Single.create { emitter: SingleEmitter<AvvConfig> ->
            if (emitter.isDisposed) {
                return@create
            }
            Logger.debug(
                AVVConfigUrl::class.java.simpleName,
                "loading ConfigUrl: $configUrl"
            )
            // An IOException is reported through emitError and leaves config null. Because onError
            // terminates the emitter, the later isDisposed check skips the generic
            // ConfigLoadError, so subscribers see the IOException itself. Other exceptions thrown
            // in this block reach onError through Single.create.
            var config: AvvConfig?
            config = try {
                HttpRequest(HttpRequestDefinition(configUrl)).execute().parseBody(ConfigParser())
            } catch (e: IOException) {
                emitError(emitter, e)
                null
            }
            val chromecast =
                if (config != null && config.casting != null) config.casting.chromecast else null
            chromecast?.configUrl = configUrl
            if (config != null) {
                config.casting.chromecast.configUrl = configUrl
                // Derive each related video's config link by swapping in its id
                for (relatedVideo in config.endScreen.relatedVideos) {
                    // Example: a configUrl ending in config/123.json, with videoId 123 and related
                    // id 456, gives config/456.json. Every occurrence of the id text is replaced,
                    // case-sensitively.
                    relatedVideo.configLink = configUrl.replace(
                        config.videoId.toString() + "",
                        relatedVideo.id.toString() + "",
                        false
                    )
                }
            }
            if (!emitter.isDisposed) {
                if (config == null) {
                    emitter.onError(PlayerError.fromType(PlayerError.ErrorCode.ConfigLoadError))
                } else {
                    emitter.onSuccess(config)
                }
            }
        }
    }

    private fun emitError(emitter: SingleEmitter<AvvConfig>, e: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(e)
        }
    }

}
