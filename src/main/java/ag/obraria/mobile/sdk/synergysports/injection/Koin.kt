/*
 * Builds and holds the SDK's Koin dependency graph. The first call to startKoin creates a
 * KoinApplication from one module, registers it globally and keeps it; later calls reuse it. The
 * module holds the client config, JSON, the HTTP client, error mappers, a string loader,
 * dispatchers, storage and controllers. getKoin serves that instance, or the global default
 * context if startKoin never ran.
 */
package ag.obraria.mobile.sdk.synergysports.injection

import ag.obraria.mobile.sdk.synergysports.controller.CompetitionController
import ag.obraria.mobile.sdk.synergysports.controller.CompetitorController
import ag.obraria.mobile.sdk.synergysports.controller.EventController
import ag.obraria.mobile.sdk.synergysports.controller.MatchController
import ag.obraria.mobile.sdk.synergysports.controller.StatsController
import ag.obraria.mobile.sdk.synergysports.network.common.errors.CompleteErrorResolver
import ag.obraria.mobile.sdk.synergysports.network.common.errors.DatacoreErrorResolver
import ag.obraria.mobile.sdk.synergysports.network.common.errors.DefaultErrorResolver
import ag.obraria.mobile.sdk.synergysports.network.common.errors.ErrorKind
import ag.obraria.mobile.sdk.synergysports.network.common.errors.ErrorMapper
import ag.obraria.mobile.sdk.synergysports.network.common.errors.ResponseStatusErrorResolver
import ag.obraria.mobile.sdk.synergysports.network.common.DcClientStringLoader
import ag.obraria.mobile.sdk.synergysports.network.common.SuspendStringLoader
import ag.obraria.mobile.sdk.synergysports.storage.LocalStorage
import ag.obraria.mobile.sdk.synergysports.storage.createDataStore
import ag.obraria.mobile.sdk.synergysports.ClientConfig

import android.content.Context

import io.github.aakira.napier.Napier

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools

/**
 * @suppress
 */
internal object Koin {

    /**
     * Set once, inside startKoin; isInitialized checks on it decide whether to build a new graph
     * or reuse this one.
     */
    private lateinit var koinApplication: KoinApplication

    // Falls back to the global Koin context when no SDK instance was started
    // Its JVM getter is renamed, since getKoin() below has the same JVM signature.
    @get:JvmName("koinValue")
    val koin: org.koin.core.Koin
        get() = getKoin()

    /**
     * Returns the SDK's own application when started; otherwise it asks Koin's platform default
     * context.
     */
    fun getKoin(): org.koin.core.Koin {
        if (::koinApplication.isInitialized) {
            return koinApplication.koin
        }
        return KoinPlatformTools.defaultContext().get()
    }

    fun startKoin(context: Context, clientConfig: ClientConfig, useLogging: Boolean = true): org.koin.core.Koin {
        // Only the first call builds the graph, so context, clientConfig and useLogging passed on
        // later calls are ignored and the first graph is returned.
        if (!::koinApplication.isInitialized) {
            // The application is stored in the field through also before the global startKoin
            // registers it.
            org.koin.core.context.startKoin(org.koin.dsl.koinApplication(true) {
                Napier.d("Koin is null, spinning up new instance")
                modules(createModule(context, clientConfig, useLogging))
            }.also { createdApp -> koinApplication = createdApp })
        }
        return koinApplication.koin
    }

    fun createModule(context: Context, clientConfig: ClientConfig, useLogging: Boolean): Module = module {

        single { clientConfig }

        single { provideJson() }
        // The "synergy" Json is an alias that resolves to the same unqualified Json singleton.
        single(named("synergy")) { get<Json>() }

        // Uses the Scope's get to fetch the "synergy" Json, so it depends on the two Json
        // definitions above being in this module.
        single(named("synergy")) { provideSynergyHttpClient(useLogging) }

        // Each ErrorMapper is qualified by its ErrorKind, so consumers choose a resolver by asking
        // for that kind's name.
        single<ErrorMapper>(named(ErrorKind.DEFAULT)) { DefaultErrorResolver() }
        single<ErrorMapper>(named(ErrorKind.DATACORE)) { DatacoreErrorResolver() }
        single<ErrorMapper>(named(ErrorKind.RESPONSE_STATUS)) { ResponseStatusErrorResolver() }
        single<ErrorMapper>(named(ErrorKind.COMPLETE)) { CompleteErrorResolver() }

        single { provideSuspendStringLoader(clientConfig) }

        // Factories run on every lookup, but each returns one of the shared Dispatchers objects.
        factory(named(DispatcherType.MAIN)) { provideDispatcherMain() }
        factory(named(DispatcherType.IO)) { provideDispatcherIO() }
        factory(named(DispatcherType.DEFAULT)) { provideDispatcherDefault() }
        factory(named(DispatcherType.UNCONFINED)) { provideDispatcherUnconfined() }

        // The data store is built from the Android Context given to createModule and kept as a
        // singleton.
        single { createDataStore(context) }
        single { LocalStorage() }

        single { CompetitionController() }
        single { CompetitorController() }
        single { MatchController() }
        single { StatsController() }
        single { EventController() }
    }

    // Loader used when the configuration provides no string to load
    object NoOpStringLoader : SuspendStringLoader {
        /**
         * Always yields null, meaning there is nothing to load.
         */
        override suspend fun load(): String? = null
    }
}

private fun provideDispatcherUnconfined(): CoroutineDispatcher = Dispatchers.Unconfined

private fun provideDispatcherDefault(): CoroutineDispatcher = Dispatchers.Default

private fun provideDispatcherIO(): CoroutineDispatcher = Dispatchers.IO

private fun provideDispatcherMain(): CoroutineDispatcher = Dispatchers.Main

/**
 * Tolerant decoding: unknown keys are skipped, and invalid values for non-null fields with
 * defaults fall back to the default. NaN and Infinity are accepted. Default and null values are
 * left out when encoding. Polymorphic types are told apart by a "type" field.
 */
private fun provideJson() = Json {
    prettyPrint = false
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = false
    coerceInputValues = true
    allowSpecialFloatingPointValues = true
    explicitNulls = false
    classDiscriminator = "type"
}

private fun Scope.provideSynergyHttpClient(useLogging: Boolean) = createHttpClient(
    synergyJson = get(named("synergy")),
    useLogging = useLogging
)

/**
 * The when has no else branch, so a new ClientConfig subtype must be handled here before the code
 * compiles.
 */
private fun provideSuspendStringLoader(clientConfig: ClientConfig): SuspendStringLoader {
    return when (clientConfig) {
        is ClientConfig.DcClientConfig -> DcClientStringLoader(clientConfig)
        is ClientConfig.HblApiConfig -> Koin.NoOpStringLoader
    }
}

/**
 * Builds an OkHttp-backed Ktor client whose content negotiation uses the given Json for request
 * and response bodies.
 */
private fun createHttpClient(
    synergyJson: Json,
    useLogging: Boolean
) = HttpClient(OkHttp) {

    // Uses Ktor's default in-memory storage to cache responses according to their HTTP cache
    // headers.
    install(HttpCache)

    install(HttpTimeout) { configureTimeouts() }

    install(ContentNegotiation) { json(synergyJson) }

    if (useLogging) {
        install(Logging) { configureLogging() }
    }
}

private fun HttpTimeoutConfig.configureTimeouts() {
    // All three limits are 35 000 ms, so a single slow request may run 35 seconds before failing.
    requestTimeoutMillis = 35000L
    connectTimeoutMillis = 35000L
    socketTimeoutMillis = 35000L
}

private fun LoggingConfig.configureLogging() {
    logger = Logger.DEFAULT
    // HEADERS logs request and response lines with their headers, but no bodies.
    level = LogLevel.HEADERS
}
