package ag.obraria.android.livescore.config

/**
 * The stories SDK environment. No API key is written anywhere in the app, so none is given: the
 * SDK's own key check decides.
 */
object ApiKeyHolder {
    data class Environment(val apiKey: String)

    private val environment = Environment(apiKey = "")

    @JvmStatic
    fun getCurrentEnvironment(): Environment = environment
}
