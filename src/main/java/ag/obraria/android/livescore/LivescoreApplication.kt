/*
 * Sets up the app process: onCreate builds the Dagger component, injects the preference, network
 * and remote-config helpers, then starts the third-party SDKs in turn and launches the sports SDK
 * on a background scope. It also gives the content framework its core, domain, presentation and UI
 * layers, each built lazily on first read. Reading presentation builds domain, and domain builds
 * core, so the first read of a later layer builds the earlier ones. Update-alert and network state
 * are exposed as mutable flow items that other code observes.
 */
package ag.obraria.android.livescore

import ag.obraria.android.livescore.config.ApiKeyHolder
import ag.obraria.android.livescore.config.EnvironmentHolder
import ag.obraria.android.livescore.config.RemoteConfigManager
import ag.obraria.android.livescore.config.StringConcatenator
import ag.obraria.android.livescore.config.SynergyConfigHolder
import ag.obraria.android.livescore.injection.components.AppComponent
import ag.obraria.android.livescore.injection.components.LivescoreComponent
import ag.obraria.android.livescore.injection.modules.LivescoreModule
import ag.obraria.android.livescore.mvvm.models.SDKInitEnum
import ag.obraria.android.livescore.mvvm.models.remoteConfig.MobileUpdateConfig
import ag.obraria.android.livescore.ui.home.initialize
import ag.obraria.android.livescore.utils.ActivityNameTracker
import ag.obraria.android.livescore.utils.ConnectionState
import ag.obraria.android.livescore.utils.DevicePreferences
import ag.obraria.android.livescore.utils.MutableStateFlowItem
import ag.obraria.android.livescore.utils.NetworkStateMonitor
import ag.obraria.avvplayer.player.licencing.AVVLicence
import ag.obraria.avvplayer.player.settings.PlayerSettings
import ag.obraria.mobile.sdk.synergysports.SynergySportsSdk
import ag.srdxp.core.SRDxpCore
import ag.srdxp.core.SRDxpCoreImpl
import ag.srdxp.domain.SRDxpDomain
import ag.srdxp.domain.SRDxpDomainImpl
import ag.srdxp.domain.frontend.BuildToolbarLogoUrlUseCase
import ag.srdxp.presentation.SRDxpPresentation
import ag.srdxp.presentation.SRDxpPresentationImpl
import ag.srdxp.presentation.util.SharedPrefs
import ag.srdxp.ui.SRDxpUIComponents
import ag.srdxp.ui.SRDxpWhiteLabelApplication
import ag.srdxp.ui.activities.DefaultSRDxpFrontend
import ag.srdxp.ui.appearance.theme.SRDxpComposeTheme
import ag.srdxp.ui.values.impl.DefaultAppStrings
import ag.srdxp.ui.values.impl.DefaultWelcomeScreenConfig
import android.app.Application
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.callara.displaysdk.util.DisplaySdkInitializer
import com.google.firebase.FirebaseApp
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import obraria.android.R

class LivescoreApplication : Application(), SRDxpWhiteLabelApplication {

    /**
     * The three injected helpers are filled only by the inject call in onCreate, and reading one
     * earlier throws.
     */
    @Inject lateinit var devicePrefs: DevicePreferences
    @Inject lateinit var netStateHelper: NetworkStateMonitor
    @Inject lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Starts as an item holding null and is replaced in onCreate by the monitor's own item, so
     * observers must read it after onCreate.
     */
    var networkState: MutableStateFlowItem<ConnectionState?> = MutableStateFlowItem(null)

    /**
     * Stays null until fetchUpdateAlert finds a matching config; it is never cleared back to null.
     */
    val updateAlertConfig: MutableStateFlowItem<MobileUpdateConfig?> = MutableStateFlowItem(null)

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope or its other children;
     * onTerminate cancels it.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * find keeps only the first match in list order, and when nothing matches the current value is
     * left unchanged.
     */
    private fun fetchUpdateAlert() {
        remoteConfigManager.getMobileUpdateConfigs { configs ->
            // only active configs that require a build above 2888828
            configs.find { it.minimumBuildAndroid > 2888828L && it.isActive }
                ?.let { updateAlertConfig.setValue(it) }
        }
    }

    /**
     * The getter builds a new licence on every read; onCreate reads it once.
     */
    private val demoLicence: AVVLicence
        get() {
            val builder: AVVLicence.AVVLicenceBuilder =
                AVVLicence.AVVLicenceBuilder(this, "YOUR-AVV-LICENCE-KEY").apply {
                    setDomain("ott.streaming-partner.example")
                }
            return builder.build()
        }


    /**
     * The content framework's layers for its own screens (the DXP player and pages): the same DXP
     * environment and use cases as the Dagger graph, built on first use.
     */
    private val dxpModule by lazy { LivescoreModule(this, EnvironmentHolder.getCurrentEnvironment()) }

    override val core: SRDxpCore by lazy {
        SRDxpCoreImpl(dxpModule.provideHblDxpApi(dxpModule.provideSRDxpLogger()), SharedPrefs(this))
    }

    override val domain: SRDxpDomain by lazy {
        val environment = EnvironmentHolder.getCurrentEnvironment()
        val buildImageUseCase = dxpModule.provideBuildImageUseCase()
        val videoConfigUrlUseCase = dxpModule.provideCompleteVideoConfigUrlUseCase()
        // The environment's menu names the front end and the footer menu as well.
        SRDxpDomainImpl(
            core, environment.menuName, environment.menuName, environment.menuName,
            dxpModule.provideGetLanguageUseCase(),
            dxpModule.provideContentDTOMapperFactory(buildImageUseCase, videoConfigUrlUseCase),
            buildImageUseCase,
            BuildToolbarLogoUrlUseCase { _, fileName -> StringConcatenator.concat(environment.assetBaseUrl, fileName) },
            pageWebViewClient = dxpModule.providePageWebViewClient(videoConfigUrlUseCase)
        )
    }

    override val presentation: SRDxpPresentation by lazy { SRDxpPresentationImpl(domain, logging = false) }

    override val uiComponents: SRDxpUIComponents by lazy {
        SRDxpUIComponents(
            DefaultSRDxpFrontend(R.drawable.splash_logo),
            DefaultAppStrings(this),
            DefaultWelcomeScreenConfig(SharedPrefs(this)),
            SRDxpComposeTheme()
        )
    }

    override fun onCreate() {
        super.onCreate()

        // Callara Display SDK
        DisplaySdkInitializer.initialize(this)

        // This must run before the inject call below, which reads the component through
        // getApplicationComponent.
        applicationComponent = LivescoreComponent.builder()
            .setLivescoreModule(
                LivescoreModule(
                    this,
                    EnvironmentHolder.getCurrentEnvironment()
                )
            ).build()

        getApplicationComponent().inject(this)

        // A new random ID is stored only when the saved value is missing or empty, so an existing
        // ID is reused.
        if ((devicePrefs.getString(APP_UUID_PREFS, "") ?: "").isEmpty()) {
            devicePrefs.putString(APP_UUID_PREFS, UUID.randomUUID().toString())
        }

        // Firebase App
        FirebaseApp.initializeApp(this)

        // Fetch Update Alert
        fetchUpdateAlert()

        // Network State Monitor
        networkState = netStateHelper.getNetworkState()

        // AVV Player
        PlayerSettings.getInstance().activateLicence(demoLicence)
        PlayerSettings.getInstance().setLogs(true, true)

        // Blaze SDK
        BlazeSDK.init(
            apiKey = ApiKeyHolder.getCurrentEnvironment().apiKey,
            cachingSize = 512,
            cachingLevel = BlazeCachingLevel.DEFAULT
        )

        // Activity Lifecycle Callback
        registerActivityLifecycleCallbacks(ActivityNameTracker)

        // init SynergySportsSdk
        applicationScope.launch {
            // Runs on Dispatchers.Default, so onCreate returns before SDK initialisation finishes.
            // initSdk (Java form, continuation last) hands on to this init unchanged.
            SynergySportsSdk.init(this@LivescoreApplication, SynergyConfigHolder.getConfig(), false)
        }
    }

    /**
     * Starts the sports data SDK (used by the home screen, which retries it): READY once it runs;
     * a failed start throws.
     */
    suspend fun initSdk(): SDKInitEnum {
        // Any exception from initialize propagates to the caller, so READY is returned only after
        // it completes.
        initialize()
        return SDKInitEnum.READY
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(ActivityNameTracker)
        // Cancelling also stops the sports SDK start if it is still running.
        applicationScope.cancel()
    }

    companion object {

        /**
         * getApplicationComponent throws if it is called before onCreate has assigned this.
         */
        private lateinit var applicationComponent: AppComponent

        fun getApplicationComponent(): AppComponent {
            return applicationComponent
        }

        /**
         * Preference key under which the per-install UUID is kept.
         */
        private const val APP_UUID_PREFS = "preferences_app_uuid"
    }
}
