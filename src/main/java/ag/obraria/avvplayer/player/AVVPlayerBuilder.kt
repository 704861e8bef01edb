/*
 * Collects the pieces a player needs and hands them to PlayerCore in build(). Each builder starts
 * with its own default overlay, cast, orientation and settings objects, and chained setters
 * replace them one by one, each setter returning the builder. The stream URL and DRM provider
 * registries live in the companion object, so all builders and every player they build share them,
 * and they hold the built-in entries before any builder method runs. build() picks inline or
 * presentation mode from whether a container was set, then passes every current field, including
 * both registries, straight to PlayerCore.
 */
package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.player.advertisement.AdView
import ag.obraria.avvplayer.player.advertisement.ima.ImaOverlay
import ag.obraria.avvplayer.player.analytics.AnalyticsTracker
import ag.obraria.avvplayer.player.chromecast.CastConfigValues
import ag.obraria.avvplayer.player.chromecast.CastDeviceRowFactory
import ag.obraria.avvplayer.player.chromecast.CastMetadataProvider
import ag.obraria.avvplayer.player.chromecast.CastView
import ag.obraria.avvplayer.player.controls.ControlsView
import ag.obraria.avvplayer.player.controls.DefaultControlOverlay
import ag.obraria.avvplayer.player.debug.DebugInfoViewFactory
import ag.obraria.avvplayer.player.debug.DebugOverlay
import ag.obraria.avvplayer.player.drm.provider.BaseLicenceProvider
import ag.obraria.avvplayer.player.drm.provider.BuyLicenceProvider
import ag.obraria.avvplayer.player.drm.provider.DrmProvider
import ag.obraria.avvplayer.player.drm.provider.ProviderRegistry
import ag.obraria.avvplayer.player.drm.provider.VerimatrixLicenceProvider
import ag.obraria.avvplayer.player.endscreen.DefaultEndScreenOverlay
import ag.obraria.avvplayer.player.endscreen.EndScreenOverlay
import ag.obraria.avvplayer.player.error.ErrorOverlay
import ag.obraria.avvplayer.player.error.ErrorViewFactory
import ag.obraria.avvplayer.player.exoplayer.PlayerSettings
import ag.obraria.avvplayer.player.feature.FeatureOverlayDelegate
import ag.obraria.avvplayer.player.feature.FeatureViewFactory
import ag.obraria.avvplayer.player.loadingindicator.LoadingIndicatorOverlay
import ag.obraria.avvplayer.player.loadingindicator.LoadingIndicatorViewFactory
import ag.obraria.avvplayer.player.modes.ModeLifecycle
import ag.obraria.avvplayer.player.modes.ModeViewListener
import ag.obraria.avvplayer.player.modes.OrientationModePolicy
import ag.obraria.avvplayer.player.modes.PlayerMode
import ag.obraria.avvplayer.player.preview.DefaultPreviewOverlay
import ag.obraria.avvplayer.player.preview.PreviewController
import ag.obraria.avvplayer.player.resume.DefaultResumeOverlay
import ag.obraria.avvplayer.player.resume.ResumeViewFactory
import ag.obraria.avvplayer.player.tracks.captions.CaptionView
import ag.obraria.avvplayer.player.watermark.WatermarkProvider
import ag.obraria.avvplayer.player.watermark.WatermarkViewFactory
import ag.obraria.avvplayer.streamurlproviding.StreamProviderRegistry
import ag.obraria.avvplayer.streamurlproviding.StreamUrlProvider
import ag.obraria.avvplayer.streamurlproviding.impl.BaseStreamUrlProvider
import ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.StreamAccessUrlProvider

import android.content.Context
import android.view.ViewGroup

/**
 * Nothing is validated here, and any collaborator left unset keeps its default. build() can be
 * called more than once, and each call passes the same field objects to a new PlayerCore.
 */
class AVVPlayerBuilder(private val context: Context) {
    /**
     * Stays null unless setPlayerContainer gets a view group, and whether it is null decides the
     * player mode in build().
     */
    private var playerContainer: ViewGroup? = null

    private var previewOverlay: PreviewController = DefaultPreviewOverlay()
    private var resumeOverlay: ResumeViewFactory = DefaultResumeOverlay()
    private var advertisementOverlayDelegate: AdView = ImaOverlay()
    private var endScreenOverlay: EndScreenOverlay = DefaultEndScreenOverlay()
    /**
     * Nullable, unlike most overlays, so setErrorOverlay(null) makes build() pass null to
     * PlayerCore.
     */
    private var errorOverlay: ErrorOverlay? = ErrorViewFactory()
    private var debugOverlay: DebugOverlay = DebugInfoViewFactory()
    private var watermarkOverlay: WatermarkProvider = WatermarkViewFactory()
    private var controlOverlay: ControlsView = DefaultControlOverlay()
    private var loadingIndicatorOverlay: LoadingIndicatorOverlay = LoadingIndicatorViewFactory()
    private var remoteDeviceInfoOverlay: CastView = CastDeviceRowFactory()
    private var configToCastMetaDataMappingDelegate: CastMetadataProvider = CastConfigValues()
    private var orientationBehavior: ModeLifecycle = OrientationModePolicy()
    /**
     * Null by default and only filled by setFullscreenLayoutChangesDelegate, so PlayerCore gets
     * null unless that setter ran.
     */
    private var fullscreenLayoutChangesDelegate: ModeViewListener? = null
    private var featureOverlay: FeatureOverlayDelegate = FeatureViewFactory()
    /**
     * build() passes this very list object on, so later changes to it reach the value already
     * handed to PlayerCore; no copy is made here.
     */
    private var analyticsDelegates: MutableList<AnalyticsTracker> =
        mutableListOf()
    private var settings: PlayerSettings = PlayerSettings()

    /**
     * Created once per builder and has no setter, so every player built from the same builder
     * receives the same CaptionView instance.
     */
    private val subtitleOverlayDelegate = CaptionView()

    companion object {
        // Companion state is shared by all builders in the process, so a registration made through
        // any builder is seen by every later build.
        private val streamUrlProviderFactory: StreamProviderRegistry = StreamProviderRegistry()
        private val drmProviderFactory: ProviderRegistry = ProviderRegistry()

        // Registers the built-in stream URL and DRM licence providers
        init {
            streamUrlProviderFactory.register(
                "StreamAccess",
                StreamAccessUrlProvider::class.java
            )
            streamUrlProviderFactory.register(
                "Base",
                BaseStreamUrlProvider::class.java
            )

            drmProviderFactory.register("buy", BuyLicenceProvider::class.java)
            drmProviderFactory.register("verimatrix", VerimatrixLicenceProvider::class.java)
            drmProviderFactory.register("base", BaseLicenceProvider::class.java)
        }
    }

    /**
     * This appends to the current list, which is empty unless setAnalyticsDelegates ran first. After that call, it appends to the caller's list object.
     */
    fun addAnalyticsDelegate(analyticsDelegate: AnalyticsTracker): AVVPlayerBuilder {
        analyticsDelegates.add(analyticsDelegate)
        return this
    }

    /**
     * Registers on the shared DRM registry, not on this builder alone, so the entry also applies
     * to other builders. PlayerCore instances built earlier hold this same registry object.
     */
    fun addDrmProvider(type: String, provider: Class<out DrmProvider>): AVVPlayerBuilder {
        drmProviderFactory.register(type, provider)
        return this
    }

    /**
     * Works like addDrmProvider but for stream URL providers. The type string is the key, next to
     * the built-in StreamAccess and Base entries.
     */
    fun addStreamUrlProvider(type: String, provider: Class<out StreamUrlProvider>): AVVPlayerBuilder {
        streamUrlProviderFactory.register(type, provider)
        return this
    }

    /**
     * Reads the fields at call time, so setters called after build() affect only later builds.
     * Changes to the shared analytics list or the registries can still reach objects already
     * passed on.
     */
    fun build(): PlayerBase {
        // Example: setPlayerContainer(frame) then build() gives INLINE with frame as the
        // container, and no container gives PRESENTATION with null.
        val playerMode =
            if (playerContainer != null)
                PlayerMode.INLINE
            else
                PlayerMode.PRESENTATION

        // playerContainer, errorOverlay and fullscreenLayoutChangesDelegate may be null here, and
        // every other argument is non-null.
        return PlayerCore(
            context,
            playerMode,
            playerContainer,
            remoteDeviceInfoOverlay,
            subtitleOverlayDelegate,
            controlOverlay,
            advertisementOverlayDelegate,
            loadingIndicatorOverlay,
            previewOverlay,
            resumeOverlay,
            featureOverlay,
            endScreenOverlay,
            errorOverlay,
            debugOverlay,
            watermarkOverlay,
            streamUrlProviderFactory,
            drmProviderFactory,
            configToCastMetaDataMappingDelegate,
            orientationBehavior,
            fullscreenLayoutChangesDelegate,
            analyticsDelegates,
            settings
        )
    }

    /**
     * This replaces the whole list. The caller's list object is stored as given.
     */
    fun setAnalyticsDelegates(analyticsDelegates: MutableList<AnalyticsTracker>): AVVPlayerBuilder {
        this.analyticsDelegates = analyticsDelegates
        return this
    }

    fun setConfigToCastMetaDataMappingDelegate(configToCastMetaDataMappingDelegate: CastMetadataProvider): AVVPlayerBuilder {
        this.configToCastMetaDataMappingDelegate = configToCastMetaDataMappingDelegate
        return this
    }

    fun setControlOverlay(controlOverlayDelegate: ControlsView): AVVPlayerBuilder {
        this.controlOverlay = controlOverlayDelegate
        return this
    }

    fun setAdvertisementOverlayDelegate(advertisementOverlayDelegate: AdView): AVVPlayerBuilder {
        this.advertisementOverlayDelegate = advertisementOverlayDelegate
        return this
    }

    fun setDebugOverlay(debugOverlay: DebugOverlay): AVVPlayerBuilder {
        this.debugOverlay = debugOverlay
        return this
    }

    fun setEndScreenOverlay(endScreenOverlay: EndScreenOverlay): AVVPlayerBuilder {
        this.endScreenOverlay = endScreenOverlay
        return this
    }

    fun setErrorOverlay(errorOverlay: ErrorOverlay?): AVVPlayerBuilder {
        this.errorOverlay = errorOverlay
        return this
    }

    fun setPreviewOverlay(previewOverlay: PreviewController): AVVPlayerBuilder {
        this.previewOverlay = previewOverlay
        return this
    }

    fun setResumeOverlay(resumeOverlay: ResumeViewFactory): AVVPlayerBuilder {
        this.resumeOverlay = resumeOverlay
        return this
    }

    fun setWatermarkOverlay(watermarkOverlay: WatermarkProvider): AVVPlayerBuilder {
        this.watermarkOverlay = watermarkOverlay
        return this
    }

    fun setFeatureOverlay(featureOverlay: FeatureOverlayDelegate): AVVPlayerBuilder {
        this.featureOverlay = featureOverlay
        return this
    }

    /**
     * The parameter is non-null, so once this delegate is set it cannot be put back to null
     * through this builder.
     */
    fun setFullscreenLayoutChangesDelegate(fullscreenLayoutChangesDelegate: ModeViewListener): AVVPlayerBuilder {
        this.fullscreenLayoutChangesDelegate = fullscreenLayoutChangesDelegate
        return this
    }

    fun setLoadingIndicatorOverlay(loadingIndicatorOverlay: LoadingIndicatorOverlay): AVVPlayerBuilder {
        this.loadingIndicatorOverlay = loadingIndicatorOverlay
        return this
    }

    fun setOrientationBehavior(orientationBehavior: ModeLifecycle): AVVPlayerBuilder {
        this.orientationBehavior = orientationBehavior
        return this
    }

    /**
     * Accepts null, which clears an earlier container and switches the next build() back to
     * PRESENTATION.
     */
    fun setPlayerContainer(playerContainer: ViewGroup?): AVVPlayerBuilder {
        this.playerContainer = playerContainer
        return this
    }

    /**
     * Replaces the default PlayerSettings created with the builder, and the object is stored as
     * given.
     */
    fun setSettings(playerSettings: PlayerSettings) : AVVPlayerBuilder {
        this.settings = playerSettings
        return this
    }

    fun setRemoteDeviceInfoOverlay(remoteDeviceInfoOverlay: CastView): AVVPlayerBuilder {
        this.remoteDeviceInfoOverlay = remoteDeviceInfoOverlay
        return this
    }
}
