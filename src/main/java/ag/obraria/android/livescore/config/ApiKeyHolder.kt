package ag.obraria.android.livescore.config

/** The stories SDK environment: the app's API key, which names it to the stories back end. */
object ApiKeyHolder {
    data class Environment(val apiKey: String)

    private val environment = Environment(apiKey = "livescore-android-stories")

    @JvmStatic
    fun getCurrentEnvironment(): Environment = environment
}
