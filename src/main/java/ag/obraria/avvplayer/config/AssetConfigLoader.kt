package ag.obraria.avvplayer.config

import android.content.Context

import io.reactivex.rxjava3.core.Single

import ag.obraria.avvplayer.util.Logger

/**
 * An asset file can be used as config file source.
 * It is parsed into an [AvvConfig].
 *
 * @param context is the context for asset access
 * @param fileName is the file location and name to read from
 */
class AssetConfigLoader(private val context: Context, private val fileName: String) : ConfigSource {

    override fun asPlayerConfig(): Single<AvvConfig> {
        // Checking isDisposed before and after the parse skips the asset read if already disposed,
        // and drops the result if disposal happened meanwhile.
        return Single.create { emitter ->
            if (emitter.isDisposed) return@create
            Logger.debug(AssetConfigLoader::class.java.simpleName, "loading ConfigAsset: $fileName")
            val parsedConfig = ConfigParser(0).parse(getJsonString())
            if (emitter.isDisposed) return@create
            emitter.onSuccess(parsedConfig)
        }
    }

    private fun getJsonString(): String {
        // The file name is resolved relative to the app's assets folder.
        val assets = context.assets.open(fileName)
        val streamAvailable = ByteArray(assets.available())
        assets.read(streamAvailable)
        assets.close()
        // Decoded with the platform default charset, which is UTF-8 on Android.
        return String(streamAvailable)
    }
}
