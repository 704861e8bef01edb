/*
 * Sets up and holds the process-wide SDK state. `initialize` loads the config, builds the security
 * parameters and calls `mdpApi.init`. From that response it derives `appSettings` and the
 * atomically stored `FishnetConfig`. `onSettingsChanged` repeats those two steps whenever the MDP
 * reports new settings. `getFishnetConfig` also fills the crest and search host fields as a side
 * effect, and `getCrestUrlFor` reads them, so country and team crest URLs only resolve after a
 * successful `initialize` or settings change. Controllers and data sources are created lazily on
 * first access, and each receives this object.
 */
package obraria.sdk

import ag.obraria.mdp.MDPApi
import ag.obraria.mdp.MDPConfiguration
import ag.obraria.mdp.MDPResponse
import ag.obraria.mdp.favourites.MDPFavouritesController
import ag.obraria.mdp.notifications.MDPNotificationsController
import ag.obraria.mdp.search.MDPSearchController
import ag.obraria.mdp.voting.MDPVotingController
import obraria.mdp.utils.AccurateTimeProvider
import obraria.mdp.utils.KeyValueStore
import obraria.mdp.utils.MDPSecurity
import ag.obraria.sdk.controllers.CompetitionController
import ag.obraria.sdk.controllers.ConfigController
import ag.obraria.sdk.controllers.ContestController
import ag.obraria.sdk.controllers.ContesterController
import ag.obraria.sdk.controllers.CyclingController
import ag.obraria.sdk.controllers.FormulaOneController
import ag.obraria.sdk.controllers.Moto2Controller
import ag.obraria.sdk.controllers.Moto3Controller
import ag.obraria.sdk.controllers.MotoGpController
import ag.obraria.sdk.controllers.NascarController
import ag.obraria.sdk.controllers.OddsController
import ag.obraria.sdk.controllers.RallyController
import ag.obraria.sdk.controllers.SeasonController
import ag.obraria.sdk.controllers.SpeedwayController
import ag.obraria.sdk.controllers.TennisController
import ag.obraria.sdk.datasource.DataSource
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.datasource.fishnet.FishnetDataSource
import ag.obraria.sdk.datasource.protobuf.ProtobufDataSource
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.CrestModel
import ag.obraria.sdk.model.core.CrestSize
import ag.obraria.sdk.model.core.RequestDataProvider
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.infoLog
import ag.obraria.sdk.utils.successLog
import ag.obraria.sdk.utils.NSRSDKConfig
import ag.obraria.sdk.utils.bundleId
import ag.obraria.sdk.utils.getCertificateFingerprint
import ag.obraria.sdk.utils.platformType
import ag.obraria.sdk.utils.timezoneOffsetInSeconds
import ag.obraria.sdk.utils.uniqueDeviceId
import korlibs.time.DateTime
import kotlinx.atomicfu.atomic
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds

/**
 * Implements `CallbackHandler` so that `stop` can halt the controllers it names; `changeLanguage`
 * returns the handler from `mdpApi` rather than this object.
 */
object SRSDK : CallbackHandler {

    val productName = BuildKonfig.PRODUCT_NAME
    val productVersion = BuildKonfig.PRODUCT_VERSION

    /**
     * These two flags change only through `startInit`, `failInit` and `finalizeInit`, giving three
     * states: in progress (true/false), succeeded (false/true) and failed (false/false).
     */
    var isInitialised = false
        private set
    var isInitialiseInProgress = false
        private set
    /**
     * Starts from the current wall-clock millis; `setPlaybackStartPosition` replaces it with a
     * provider built from the playback start, which may be null.
     */
    var accurateTimeProvider = AccurateTimeProvider(DateTime.nowUnixMillisLong())

    /**
     * Stays null until `initialize` or `onSettingsChanged` succeeds; both methods overwrite it as
     * a whole.
     */
    internal val fishnetConfig = atomic<FishnetConfig?>(null)

    internal val mdpApi = MDPApi(sdk = this)
    internal val api = Api(sdk = this)
    /**
     * A non-null value means playback is active, which is exactly what `isPlaybackActive` checks.
     */
    private var playbackStartPositionValue: Long? = null
    /**
     * Holds the wall-clock millis of the latest `setPlaybackStartPosition` call, updated even when
     * the position is cleared to null.
     */
    internal val playbackSetTimestamp = atomic(0L)

    @Suppress("MemberVisibilityCanBePrivate", "WeakerAccess")
    internal val networkTimeout = 10.seconds

    @Suppress("MemberVisibilityCanBePrivate", "WeakerAccess")
    internal val networkKeepAlive = 4.seconds

    @Suppress("MemberVisibilityCanBePrivate", "WeakerAccess")
    internal val networkKeepAliveMaxLifetime = 7.days

    /**
     * `setAppSettings` replaces the whole map; it becomes empty when the response or its settings
     * are missing.
     */
    var appSettings = mapOf<String, String>()

    /**
     * Set only by `getFishnetConfig`, where blank values are stored as null; `getCrestUrlFor`
     * needs `crestHost` for country and team crests.
     */
    internal var crestHost: String? = null
    internal var crestRoute: String? = null

    internal var searchHost: String? = null
    internal var searchRoute: String? = null

    /**
     * `initialize` fills this from the utils store only when it is still null, so a store assigned
     * beforehand is kept.
     */
    internal var dataStore: KeyValueStore? = null

    internal val loggingEnabled = atomic(false)

    @Suppress("MemberVisibilityCanBePrivate", "WeakerAccess")
    val defaultTrackingDelay = 10.seconds.inWholeMilliseconds

    /**
     * The getter reads the system property on every access, so only the host part can be
     * overridden, while the suffix always comes from `BuildKonfig`.
     */
    internal val MDP_BASE_URL: Pair<String, String>
        get() = System.getProperty("livescore.host.mdp", BuildKonfig.MDP_URL_BASE) to BuildKonfig.MDP_URL_SUFFIX

    /**
     * Lookups by type take the first match in this list, so each `DataSourceType` should appear at
     * most once.
     */
    val dataSources: List<DataSource> by lazy {
        arrayListOf(
            FishnetDataSource(this),
            ProtobufDataSource(this)
        )
    }

    /**
     * Each controller is built on its first access and is given this SDK object.
     */
    val contestController: ContestController by lazy { ContestController(this) }

    val competitionController: CompetitionController by lazy {
        CompetitionController(this)
    }

    val contesterController: ContesterController by lazy {
        ContesterController(this)
    }

    val seasonController: SeasonController by lazy { SeasonController(this) }

    val oddsController: OddsController by lazy { OddsController(this) }

    val tennisController: TennisController by lazy { TennisController(this) }

    val formulaOneController: FormulaOneController by lazy { FormulaOneController(this) }
    val motoGpController: MotoGpController by lazy { MotoGpController(this) }
    val moto2Controller: Moto2Controller by lazy { Moto2Controller(this) }
    val moto3Controller: Moto3Controller by lazy { Moto3Controller(this) }

    val nascarController: NascarController by lazy { NascarController(this) }

    val rallyController: RallyController by lazy { RallyController(this) }

    val speedwayController: SpeedwayController by lazy { SpeedwayController(this) }
    val cyclingController: CyclingController by lazy { CyclingController(this) }
    val notificationsController: MDPNotificationsController by lazy {
        MDPNotificationsController(this)
    }
    val favouritesController: MDPFavouritesController by lazy {
        MDPFavouritesController(this)
    }
    val votingController: MDPVotingController by lazy {
        MDPVotingController(this)
    }
    /**
     * The language is read from `srsdkConfig` only at first access, falling back to "en"; later
     * changes arrive through `changeLanguage` setting `langCode` directly.
     */
    val searchController: MDPSearchController by lazy {
        MDPSearchController(this, srsdkConfig?.language ?: "en")
    }
    internal val configController: ConfigController by lazy { ConfigController(this) }

    /**
     * Assigned by `initialize`; `getFishnetConfig` and `searchController` read the language from
     * it.
     */
    internal var srsdkConfig: NSDKConfig? = null

    fun getPlaybackStartPosition(): Long? {
        return playbackStartPositionValue
    }

    /**
     * Always PROTOBUF, so calling `getDataSource()` without an argument yields the
     * `ProtobufDataSource`.
     */
    internal val preferredDataSource: DataSourceType
        get() {
            return DataSourceType.PROTOBUF
        }

    /**
     * `first` throws `NoSuchElementException` if no source in `dataSources` has the requested
     * type.
     */
    internal fun getDataSource(preferred: DataSourceType = preferredDataSource): DataSource {
        return dataSources.first { it.dataSourceType == preferred }
    }

    internal val protoDS: ProtobufDataSource
        get() = dataSources.first { it.dataSourceType == DataSourceType.PROTOBUF } as ProtobufDataSource

    /**
     * The MDP is asked first. Only when it reports success does the language spread to every data
     * source and to the search controller, after which the callback receives `langCode`. On
     * failure no local language is changed.
     */
    fun changeLanguage(langCode: String, callback: Callback<String>): CallbackHandler {
        return mdpApi.changeLanguage(
            langCode,
            object : Callback<Boolean> {
                override fun onFailure(t: Throwable) {
                    callback.onFailure(t)
                }

                override fun onSuccess(result: Boolean) {
                    dataSources.forEach { it.changeLanguage(langCode) }
                    searchController.langCode = langCode
                    callback.onSuccess(langCode)
                }
            }
        )
    }

    fun changeLanguage(
        langCode: String,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        // Lets callers pass plain lambdas in place of a `Callback` object.
        return changeLanguage(langCode, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Suspends until the callback fires, so a failure surfaces as an exception thrown to the
     * caller. The `CallbackHandler` from the inner call is dropped here.
     */
    suspend fun changeLanguage(langCode: String): String {
        return suspendCoroutine { continuation ->
            changeLanguage(
                langCode,
                object : Callback<String> {
                    override fun onFailure(t: Throwable) {
                        continuation.resumeWith(Result.failure(t))
                    }

                    override fun onSuccess(result: String) {
                        continuation.resumeWith(Result.success(result))
                    }
                }
            )
        }
    }


    @Suppress("WeakerAccess")
    fun setPlaybackStartPosition(playbackStartPosition: Long?) {
        if (playbackStartPosition != null) {
            infoLog(
                "Playback is active. " +
                        "Simulated local time is ${DateTime(playbackStartPosition.toDouble()).format("dd.MM.yyyy HH:mm")}",
            )
        }
        this.playbackStartPositionValue = playbackStartPosition
        accurateTimeProvider = AccurateTimeProvider(playbackStartPosition)
        playbackSetTimestamp.value = DateTime.nowUnixMillisLong()
    }

    /**
     * `bundleId` and `fingerprint` are left out when their lookups return null; the device id,
     * platform and language are always included.
     */
    internal fun getMDPSecurity(config: NSDKConfig): MDPSecurity {
        val userId = uniqueDeviceId(config.context)
        val platform = platformType.identifier
        val locale = config.language
        val bundleId = bundleId(config.context)
        val securityToken = getCertificateFingerprint(config.context)
        return listOf(
            bundleId?.let { "bundleId" to it },
            "uniqueDeviceId" to userId,
            "platform" to platform,
            "language" to locale,
            securityToken?.let { "fingerprint" to it }
        ).filterNotNull().toMap().let { MDPSecurity(it) }
    }

    /**
     * `initialize` registers this as the MDP settings listener. Any exception from
     * `getFishnetConfig` propagates to whoever invokes the listener, and it leaves the previous
     * `fishnetConfig` in place.
     */
    internal fun onSettingsChanged(mdpResponse: MDPResponse) {
        successLog("Settings changed, updating datasource...")
        setAppSettings(mdpResponse)
        fishnetConfig.value = getFishnetConfig(mdpResponse)
    }

    /**
     * Each JSON value is reduced to its primitive content, so 5 becomes "5" and a JSON string
     * becomes the text without its quotes. `jsonPrimitive` throws for objects or arrays.
     */
    internal fun setAppSettings(response: MDPResponse?) {
        val settings = response?.appSettings
        this.appSettings = if (response == null || settings == null) {
            emptyMap()
        } else {
            settings.map { it.key to it.value.jsonPrimitive.content }.toMap()
        }
    }

    /**
     * Throws `UnsupportedOperationException` when admin settings, the client ID or the service ID
     * are missing. Because these checks come first, a failure leaves the crest and search fields
     * untouched.
     */
    internal fun getFishnetConfig(
        response: MDPResponse?
    ): FishnetConfig {

        val feedAdminSettings =
            response?.feedConfig?.admin
                ?: throw UnsupportedOperationException("Client and Service ID is not enabled/set on the MDP for this app.")

        val clientId = feedAdminSettings.feedClientId
            ?: throw UnsupportedOperationException("Client ID is not enabled/set on the MDP for this app.")
        val serviceId = feedAdminSettings.feedServiceId
            ?: throw UnsupportedOperationException("Service ID is not enabled/set on the MDP for this app.")
        // A missing or non-numeric value becomes 0; for example "12" gives 12 and "abc" gives 0.
        val feedConfigId =
            feedAdminSettings.feedConfigId?.toIntOrNull() ?: 0
        // Values that are blank, such as "  ", are treated the same as unset.
        val feedHost = feedAdminSettings.feedHost?.takeUnless { it.isBlank() }
        val feedRoute = feedAdminSettings.feedRoute?.takeUnless { it.isBlank() }
        val bomsHost = feedAdminSettings.bookmakerOddsHost?.takeUnless { it.isBlank() }
        val bomsRoute =
            feedAdminSettings.bookmakerOddsRoute?.takeUnless { it.isBlank() }

        this.crestHost = feedAdminSettings.crestHost?.takeUnless { it.isBlank() }
        this.crestRoute = feedAdminSettings.crestRoute?.takeUnless { it.isBlank() }

        this.searchHost = feedAdminSettings.searchHost?.takeUnless { it.isBlank() }
        this.searchRoute = feedAdminSettings.searchRoute?.takeUnless { it.isBlank() }

        // The limit falls back to 7 when the MDP gives none.
        val dayOffsetLimit = feedAdminSettings.dayOffsetLimit ?: 7

        // An ID that cannot be parsed as a Long becomes null instead of failing.
        val bookmakerId = feedAdminSettings.bookmakerId?.toLongOrNull()
        val bookmakerName = feedAdminSettings.bookmakerName

        val offset = feedAdminSettings.timezoneOffset
        val language = srsdkConfig?.language

        // The arguments are positional, so their order must match the `FishnetConfig` constructor.
        // The true and the two nulls are fixed, and a missing timezone offset falls back to
        // `timezoneOffsetInSeconds`.
        return FishnetConfig(
            feedHost,
            feedRoute,
            clientId,
            serviceId,
            feedConfigId,
            language,
            true,
            null,
            null,
            offset ?: timezoneOffsetInSeconds,
            bookmakerId,
            bookmakerName,
            bomsHost,
            bomsRoute,
            dayOffsetLimit,
            this.isPlaybackActive(),
            feedAdminSettings.usageTrackingEnabled,
            feedAdminSettings.searchAPIEnabled
        )
    }

    fun isPlaybackActive(): Boolean {
        return playbackStartPositionValue != null
    }

    @Suppress("WeakerAccess")
    suspend fun initialize(): Boolean {
        startInit()
        if (dataStore == null) dataStore = ag.obraria.sdk.utils.dataStore
        // Reading `NSRSDKConfig` may throw; in that case only the message is printed to stdout
        // before failing.
        val config = try {
            srsdkConfig ?: NSRSDKConfig
        } catch (exception: Throwable) {
            exception.message?.let { println(it) }
            failInit()
            return false
        }
        if (config == null) {
            failInit()
            errorLog("Config was not created!")
            failInit()
            errorLog("Network connectivity seems to be down.")
            return false
        }
        srsdkConfig = config
        loggingEnabled.value = config.loggingEnabled
        // Registered before `mdpApi.init`, so settings pushed from that point on are handled by
        // `onSettingsChanged`.
        mdpApi.settingsChangedListener.value = { onSettingsChanged(it) }
        val security = try {
            getMDPSecurity(config).parameterMapping.toMutableMap()
        } catch (exception: Throwable) {
            failInit()
            return false
        }
        // A null response is the only case reported as a connectivity problem.
        val response = mdpApi.init(
            MDPConfiguration(
                appId = config.appId, langCode = config.language
            ),
            MDPSecurity(security),
            false
        )
        if (response == null) {
            failInit()
            errorLog("Network connectivity seems to be down.")
            return false
        }
        // Exceptions from `getFishnetConfig` are caught here and logged with their stack trace, so
        // `initialize` returns false instead of throwing.
        return try {
            setAppSettings(response)
            fishnetConfig.value = getFishnetConfig(response)
            finalizeInit()
            true
        } catch (exception: Throwable) {
            errorLog(exception.stackTraceToString())
            errorLog("SDK INIT FAILURE - DATA INCOMPLETE")
            failInit()
            false
        }
    }

    /**
     * Clears `isInitialised` so that a repeat initialisation never reports success while it is
     * still running.
     */
    internal fun startInit() {
        isInitialiseInProgress = true
        isInitialised = false
    }

    internal fun failInit() {
        isInitialiseInProgress = false
        isInitialised = false
    }

    internal fun finalizeInit() {
        isInitialiseInProgress = false
        isInitialised = true
    }

    /**
     * Calls `stop` on each controller listed below, which creates any of them not yet accessed,
     * since they are lazy.
     */
    override fun stop() {
        contestController.stop()
        oddsController.stop()
        contesterController.stop()
        seasonController.stop()
        formulaOneController.stop()
        nascarController.stop()
        motoGpController.stop()
        moto2Controller.stop()
        moto3Controller.stop()
        rallyController.stop()
    }

    fun getCrestUrlFor(
        modelOrId: Any,
        size: CrestSize,
        type: CrestModel
    ): RequestDataProvider = when (type) {
        CrestModel.COUNTRY -> {
            crestHost?.let {
                val pattern = crestRoute?.plus("/") ?: ""
                val host = size.size
                // A `Country` contributes its `countryCode`; any other value is inserted through
                // its string form.
                val modelId = if (modelOrId is Country) modelOrId.countryCode else modelOrId
                // The `livescore.host.feed` property, when set, replaces the whole scheme-and-host
                // part.
                val url = "${System.getProperty("livescore.host.feed", "https://$it")}/$pattern$host/$modelId.png"
                RequestDataProvider(
                    url = url,
                    headers = emptyList()
                )
            }
                ?: throw UnsupportedOperationException("Requesting crests is not enabled/set on the MDP for this app.")
        }

        CrestModel.TEAM -> {
            crestHost?.let {
                val pattern = crestRoute?.plus("/") ?: ""
                val host = size.size
                // A `Team` contributes its `id`; anything else, such as a raw id, is used as
                // given.
                val modelId = (modelOrId as? Team)?.id ?: modelOrId
                val url = "${System.getProperty("livescore.host.feed", "https://$it")}/$pattern$host/$modelId.png"

                RequestDataProvider(
                    url = url,
                    headers = emptyList()
                )

            }
                ?: throw UnsupportedOperationException("Requesting crests is not enabled/set on the MDP for this app.")
        }

        CrestModel.TOURNAMENT -> {
            // The token is read at call time, so these headers carry whatever token `mdpApi`
            // currently holds.
            val headers = listOf(
                "Accept" to "image/png",
                "Authorization" to "Bearer ${mdpApi.currentToken.value}",
            )
            val host = System.getProperty("livescore.host.feed", "https://feed.${MDP_BASE_URL.second}")
            val modelId = (modelOrId as? Tournament)?.id ?: modelOrId
            // Unlike the other two branches, which use `size.size` as a path segment, this one
            // sends a pixel size as a query parameter.
            val size = size.getSizeInPx()
            val url = "$host/get/image?type=tournament&id=$modelId&size=$size"
            RequestDataProvider(
                url = url,
                headers = headers
            )
        }
    }
}
