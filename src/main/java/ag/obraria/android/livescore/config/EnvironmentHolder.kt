package ag.obraria.android.livescore.config

/**
 * Holds the DXP environment the app was started with (see [AppConfig]).
 */
object EnvironmentHolder {
    val currentEnvironment: AppConfig by lazy { AppConfig.getInstance() }
        @JvmName("currentEnvironment") get

    @JvmStatic
    fun getCurrentEnvironment(): AppConfig = currentEnvironment
}
