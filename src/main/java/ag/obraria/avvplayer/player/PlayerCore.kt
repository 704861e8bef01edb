/*
 * Builds and runs a video player around one ExoPlayer holder, a layered player view and a media
 * session, with a mode controller for layout and presentation. Control flows like this: setup
 * stores the config source, hooks and authorization provider, then waits until the view has a
 * size; it then adds the base layers, checks the licence and loads the config off the main thread.
 * Once the config is adapted and validated, the control, subtitle, watermark and preview layers
 * are built. When the preview is removed, the stream URLs are fetched and the resume view is
 * shown, and the resume choice finally prepares the media session. Every state change passes
 * through the state store back into onStateChanged, which drives the loading, end screen and error
 * layers. restorePlayback rebuilds a session after an error, and release tears everything down so
 * that later setup calls are refused.
 */
package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.AuthorizationType
import ag.obraria.avvplayer.authorization.EmptyAuthorizationProvider
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.config.ConfigAdaptation
import ag.obraria.avvplayer.config.ConfigHooks
import ag.obraria.avvplayer.config.ConfigSource
import ag.obraria.avvplayer.config.ConfigValidator
import ag.obraria.avvplayer.player.advertisement.AdView
import ag.obraria.avvplayer.player.analytics.AnalyticsCreator
import ag.obraria.avvplayer.player.analytics.AnalyticsTracker
import ag.obraria.avvplayer.player.chromecast.CastMetadataProvider
import ag.obraria.avvplayer.player.chromecast.CastView
import ag.obraria.avvplayer.player.controls.AVVPlayerControlBinding
import ag.obraria.avvplayer.player.controls.ControlsView
import ag.obraria.avvplayer.player.controls.PlaybackControlListener
import ag.obraria.avvplayer.player.controls.ui.BaseViewControl
import ag.obraria.avvplayer.player.customMessage.CustomUserMessages
import ag.obraria.avvplayer.player.debug.DebugOverlay
import ag.obraria.avvplayer.player.drm.provider.ProviderRegistry
import ag.obraria.avvplayer.player.endscreen.EndScreenController
import ag.obraria.avvplayer.player.endscreen.EndScreenOverlay
import ag.obraria.avvplayer.player.error.ErrorMessageResolver
import ag.obraria.avvplayer.player.error.ErrorOverlay
import ag.obraria.avvplayer.player.error.PlaybackRestorer
import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.error.PlayerError.ErrorCode
import ag.obraria.avvplayer.player.exoplayer.AvvExoplayerHolder
import ag.obraria.avvplayer.player.exoplayer.PlayerSettings
import ag.obraria.avvplayer.player.feature.FeatureOverlay
import ag.obraria.avvplayer.player.feature.FeatureOverlayDelegate
import ag.obraria.avvplayer.player.licencing.LicencePrefs
import ag.obraria.avvplayer.player.loadingindicator.LoadingIndicatorOverlay
import ag.obraria.avvplayer.player.manifest.ManifestObserver
import ag.obraria.avvplayer.player.mediasession.AVVMediaSession
import ag.obraria.avvplayer.player.mediasession.MediaSessionProvider
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import ag.obraria.avvplayer.player.modes.LayoutModeController
import ag.obraria.avvplayer.player.modes.ModeController
import ag.obraria.avvplayer.player.modes.ModeLifecycle
import ag.obraria.avvplayer.player.modes.ModeViewListener
import ag.obraria.avvplayer.player.modes.PlayerMode
import ag.obraria.avvplayer.player.modes.PresentationModeController
import ag.obraria.avvplayer.player.modes.ReleasableModeController
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.playbackoptions.PlaybackPositionTracker
import ag.obraria.avvplayer.player.playbackoptions.TimeReference
import ag.obraria.avvplayer.player.preview.PreviewController
import ag.obraria.avvplayer.player.preview.PreviewFlow
import ag.obraria.avvplayer.player.progress.ProgressListener
import ag.obraria.avvplayer.player.resume.ResumeController
import ag.obraria.avvplayer.player.resume.ResumeViewFactory
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.states.ErrorState
import ag.obraria.avvplayer.player.states.InitState
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.states.PlayerStateListener
import ag.obraria.avvplayer.player.states.PlayerStateSource
import ag.obraria.avvplayer.player.states.PlayerStateStore
import ag.obraria.avvplayer.player.tracks.TrackListener
import ag.obraria.avvplayer.player.tracks.captions.CaptionViewProvider
import ag.obraria.avvplayer.player.ui.DensityUtils
import ag.obraria.avvplayer.player.ui.OverlayType
import ag.obraria.avvplayer.player.ui.PlayerControls
import ag.obraria.avvplayer.player.ui.PlayerDimensionListener
import ag.obraria.avvplayer.player.ui.PlayerLayerView
import ag.obraria.avvplayer.player.ui.UiComponents
import ag.obraria.avvplayer.player.watermark.WatermarkProvider
import ag.obraria.avvplayer.streamurlproviding.StreamProviderRegistry
import ag.obraria.avvplayer.streamurlproviding.StreamUrlResolver
import ag.obraria.avvplayer.streamurlproviding.StreamUrls
import ag.obraria.avvplayer.streamurlproviding.StreamUrls.StreamType
import ag.obraria.avvplayer.util.Logger

import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Listens to its own state store and receives size callbacks from playerView. As a
 * PlaybackRestorer it can rebuild playback at a given position and stream type. The overlay
 * delegates passed in are only consulted when their layer is built.
 */
class PlayerCore(
    private val context: Context,
    playerMode: PlayerMode,
    group: ViewGroup?,
    remoteDeviceInfoDelegate: CastView,
    subtitleOverlayDelegate: CaptionViewProvider,
    controlOverlayDelegate: ControlsView,
    adOverlayDelegate: AdView,
    loadingIndicatorDelegate: LoadingIndicatorOverlay,
    previewOverlayDelegate: PreviewController,
    resumeOverlayDelegate: ResumeViewFactory,
    featureOverlayDelegate: FeatureOverlayDelegate,
    endScreenOverlayDelegate: EndScreenOverlay,
    errorOverlayDelegate: ErrorOverlay?,
    debugOverlayDelegate: DebugOverlay,
    watermarkOverlay: WatermarkProvider,
    private val streamUrlProviderFactory: StreamProviderRegistry,
    private val drmProviderFactory: ProviderRegistry,
    configToCastMetaDataMappingDelegate: CastMetadataProvider,
    private val orientationBehaviorDelegate: ModeLifecycle,
    modeViewListener: ModeViewListener?,
    analyticsDelegates: List<AnalyticsTracker>,
    private val settings: PlayerSettings
) : PlayerBase(),
    PlayerStateListener,
    PlaybackRestorer,
    PlayerDimensionListener {

    /**
     * Holds the config-load and stream-URL subscriptions. It is disposed once, in release, and
     * after that RxJava disposes any subscription added to it immediately.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Central state store. InitState progress, playback states and errors are all pushed through
     * updateState here, and observers such as this class react to them in onStateChanged.
     */
    private val stateObservable: PlayerStateStore = PlayerStateStore(this, playerMode)
    /**
     * Owns the ExoPlayer instance and its view. The player itself is released only by
     * release(true).
     */
    private val playerHolder = AvvExoplayerHolder(context, settings)
    /**
     * Groups the overlay delegates. error may be null, and then didFail shows no error layer.
     */
    private val overlays: UiComponents = UiComponents().apply {
        remoteDeviceInfo = remoteDeviceInfoDelegate
        subtitles = subtitleOverlayDelegate
        controls = controlOverlayDelegate
        ads = adOverlayDelegate
        loadingIndicator = loadingIndicatorDelegate
        preview = previewOverlayDelegate
        resume = resumeOverlayDelegate
        features = featureOverlayDelegate
        endScreen = endScreenOverlayDelegate
        error = errorOverlayDelegate
        debug = debugOverlayDelegate
        watermark = watermarkOverlay
    }
    /**
     * Registering here is what lets onPlayerLayoutChanged start config loading once the view has
     * been measured.
     */
    private val playerView: PlayerLayerView = PlayerLayerView(context).apply {
        layoutObservers.add(this@PlayerCore)
    }
    /**
     * Set only after validation succeeds in loadConfig and reset to null if validation or the
     * setup after it throws. The end screen, preview, resume and restore paths return early while
     * it is null. setup does not clear it.
     */
    private var config: AvvConfig? = null
    private var configAdaptationCallback: ConfigHooks? = null
    private var videoConfigConvertible: ConfigSource? = null
    /**
     * The last fetched URLs after placeholder resolution. The resume and restore paths dereference
     * it with !!, and restorePlayback reuses it while it is still valid.
     */
    private var streamUrlProviderResult: StreamUrls? = null
    private var previewFlow: PreviewFlow? = null
    private var endScreenFlow: EndScreenController? = null
    private var resumeStreamPositionFlow: ResumeController? = null
    /**
     * Until setup supplies a real provider, an empty provider is used.
     */
    private var getTokenHeaderUseCase: AuthorizationProvider = EmptyAuthorizationProvider()
    /**
     * Changed only by restorePlayback and read in createMediaSession. setup does not reset it, so
     * a Backup choice persists into later sessions.
     */
    private var streamType = StreamType.Main
    private val mediaSession = AVVMediaSession(
        context,
        playerHolder,
        stateObservable,
        playerView,
        overlays,
        configToCastMetaDataMappingDelegate
    )
    /**
     * With a ModeViewListener this is a LayoutModeController bound to that listener. Otherwise it
     * is a PresentationModeController, which receives this core as its last argument.
     */
    private val modeManager: ReleasableModeController =
        modeViewListener?.let {
            LayoutModeController(
                playerMode,
                group,
                playerView,
                stateObservable,
                mediaSession,
                it
            )
        } ?: PresentationModeController(
            context,
            playerMode,
            group,
            playerView,
            stateObservable,
            mediaSession,
            this
        )
    /**
     * Inside apply, the binding is the receiver, so the binding itself is registered for state and
     * track changes and its progressPresentation for progress. This property initialiser runs
     * before the init block below.
     */
    private val playerControlBinding = AVVPlayerControlBinding(
        context,
        mediaSession,
        modeManager
    ).apply {
        addStateObserver(this)
        addProgressObserver(progressPresentation)
        addTrackObserver(this)
    }
    /**
     * Control elements added by callers. They are bound on each createControlOverlay, and in
     * release their listeners are nulled and the list is emptied.
     */
    private val externalControlElements = mutableListOf<BaseViewControl<*, *>>()
    private val analyticsCreator = AnalyticsCreator(analyticsDelegates)

    /**
     * Its mediaId and enabled flag are set from each loaded config.
     */
    private val playPositionTracker = PlaybackPositionTracker(context, mediaSession)
    
    /**
     * Runs after every property initialiser above, so the store and tracker already exist. Both
     * registrations are undone at the start of release.
     */
    init {
        addStateObserver(this)
        addStateObserver(playPositionTracker)
    }

    /**
     * Error states go to didFail, and BUFFERING shows the loading layer. ENDED starts a new end
     * screen, and every other playback state hides the loading layer. A PREPARED media session
     * state hides it as well, while other session states change nothing. Every state, handled or
     * not, is logged afterwards.
     */
    override fun onStateChanged(state: PlayerStateInfo) {
        when (state) {
            is ErrorState -> didFail(state)
            is PlaybackState -> when (state) {
                PlaybackState.BUFFERING -> playerView.selectTrack(
                    OverlayType.LOADING,
                    View.VISIBLE
                )
                PlaybackState.ENDED -> createEndScreen()
                else -> playerView.selectTrack(OverlayType.LOADING, View.GONE)
            }
            is MediaSessionProvider -> when (state) {
                MediaSessionProvider.PREPARED -> playerView.selectTrack(
                    OverlayType.LOADING,
                    View.GONE
                )
                else -> {
                }
            }
        }
        logStateChange(state)
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Passes each URL that is present, main and then backup, through a StreamUrlResolver built for
     * it with the config. The resolved value is written back into the same StreamUrls object,
     * which is returned. An absent URL stays absent.
     */
    private fun adaptStreamUrlProviderResult(streamUrls: StreamUrls, config: AvvConfig): StreamUrls {
        val mainStreamUrl = streamUrls.getStreamUrl(StreamType.Main)
        if (mainStreamUrl != null) {
            val mainStreamUrlResolver = StreamUrlResolver(mainStreamUrl)
            streamUrls.setStreamUrl(StreamType.Main, mainStreamUrlResolver.resolve(config))
        }
        val backupStreamUrl = streamUrls.getStreamUrl(StreamType.Backup)
        if (backupStreamUrl != null) {
            val backupStreamUrlResolver = StreamUrlResolver(backupStreamUrl)
            streamUrls.setStreamUrl(StreamType.Backup, backupStreamUrlResolver.resolve(config))
        }
        return streamUrls
    }

    /**
     * Installs the layers that do not need a config: the ExoPlayer view, the loading indicator and
     * the debug overlay. The debug overlay is hidden unless the debug setting is on. It runs on
     * every pass through onPlayerViewIsDrawn.
     */
    private fun addInitialLayersToPlayerView() {
        playerView.setLayerView(OverlayType.EXO_PLAYER, playerHolder.getPlayerView())
        playerView
            .setLayerView(
                OverlayType.LOADING,
                overlays.loadingIndicator.createIndicatorView(playerView)
            )
        val debug = overlays.debug.createView(playerView, playerHolder.getPlayer())

        var debugOverlayVisibility = View.GONE
        if (settings.isDebugOverlayEnabled) {
            debugOverlayVisibility = View.VISIBLE
        }
        playerView
            .setLayerViewWithVisibility(
                OverlayType.DEBUG,
                debug,
                debugOverlayVisibility
            )
    }

    /**
     * When the stored licence is invalid, this shows a NoValidLicence error built with the licence
     * message and -1, then returns false so config loading never starts.
     */
    private fun checkLicence(): Boolean {
        LicencePrefs.getLicence(context).apply {
            if (!isValid) {
                showError(
                    PlayerError.create(
                        ErrorCode.NoValidLicence.errorCode,
                        "",
                        message,
                        -1
                    )
                )
                return false
            }
        }
        return true
    }

    /**
     * Fetches URLs in three steps: request stream-access headers from the authorization provider,
     * merge them into the request data and the provider, then ask the provider for URLs. The work
     * runs on the io scheduler and results arrive on the main thread. createSession false is the
     * first-start path, which shows the resume view. createSession true comes from restorePlayback
     * and prepares the session directly.
     */
    private fun composeStreamUrl(config: AvvConfig, createSession: Boolean) {
        val streamUrlProviderInfo = config.streamUrlProviderInfo
        val streamUrlProvider = streamUrlProviderFactory.create(streamUrlProviderInfo.providerClass)
        getTokenHeaderUseCase.invoke(AuthorizationType.Streamaccess)
            .map(HeaderMergingMapper(config, streamUrlProvider))
            .flatMap(StreamUrlFetcher(streamUrlProvider, streamUrlProviderInfo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<StreamUrls> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(url: StreamUrls) {
                    // The URLs are stored before the state update so that the resume and session
                    // steps can read them.
                    streamUrlProviderResult = adaptStreamUrlProviderResult(url, config)
                    stateObservable.updateState(InitState.STREAM_URL_PROVIDED)
                    if (!createSession) {
                        createResumeView()
                    } else {
                        createMediaSession(config, streamUrlProviderResult!!)
                    }
                }

                override fun onError(e: Throwable) {
                    // A PlayerError raised anywhere in the chain is shown unchanged. Any other
                    // Throwable becomes StreamAccessLoadError.
                    showError((e as? PlayerError) ?: PlayerError.fromType(ErrorCode.StreamAccessLoadError))
                }
            })
    }

    /**
     * Runs on each successful config load. Unbinding first means the binding starts empty before
     * the external elements and the new config are applied.
     */
    private fun createControlOverlay(config: AvvConfig) {
        playerControlBinding.unbindAllElements()
        playerControlBinding.bindControlElements(externalControlElements)
        playerControlBinding.applyConfig(config)
        playerControlBinding.featureOverlayCreator = (
            FeatureOverlay(
                config,
                overlays.features,
                object : FeatureOverlay.FeatureAdapter {
                    override fun getContainer(): ViewGroup {
                        return playerView
                    }

                    override fun addView(view: View) {
                        playerView.setLayerView(
                            OverlayType.FEATURE,
                            view
                        )
                    }

                    // Clearing calls addTrack for the FEATURE layer, the same call the end screen,
                    // preview and resume hosts make when they go away.
                    override fun clear() {
                        playerView.addTrack(OverlayType.FEATURE)
                    }
                }
            )
        )
        // The controls overlay is added as a control listener before it creates its view.
        playerControlBinding.addListener(overlays.controls)

        val controlOverlay = overlays.controls
            .onCreateControls(playerView, playerControlBinding, mediaSession, modeManager, config)
        playerView
            .setLayerView(
                OverlayType.CONTROLS,
                controlOverlay
            )
    }

    /**
     * Triggered by ENDED, and does nothing while no config is prepared. Each call replaces
     * endScreenFlow with a new, already started controller.
     */
    private fun createEndScreen() {
        val config = this.config ?: return
        endScreenFlow = EndScreenController(
            config,
            overlays.endScreen,
            object : EndScreenController.EndScreenHost {
                override fun getContainer(): ViewGroup {
                    return playerView
                }

                override fun addView(view: View) {
                    playerView.setLayerView(
                        OverlayType.END_SCREEN,
                        view
                    )
                }

                override fun showReplay() {
                    // Replay reloads the current media session, not the config.
                    mediaSession.load()
                }

                override fun showVideo(nextConfig: ConfigSource?) {
                    // Runs the whole setup again with the next config source, keeping the current
                    // hooks and authorization provider. A null source does nothing.
                    nextConfig?.let { setup(it, configAdaptationCallback, getTokenHeaderUseCase) }
                }

                override fun hideCountdown() {
                    playerView.addTrack(OverlayType.END_SCREEN)
                    // Dropping the reference stops onPause and onResume from touching the
                    // countdown.
                    endScreenFlow = null
                }
            }
        ).apply { start() }
    }

    /**
     * DRM authorization, using the stream's drm token, is applied to the provider before prepare,
     * and only when the config yields a licence.
     */
    private fun createMediaSession(config: AvvConfig, streamUrls: StreamUrls) {
        config.drmData.findLicence()?.let {
            drmProviderFactory.create(config.drmData.provider).applyAuthorization(it, streamUrls.drmToken)
        }

        var streamUrl = ""

        // Backup prefers the backup URL and falls back to main; Main uses only the main URL. For
        // example, with Backup chosen, no backup URL and a main URL present, the main URL is
        // prepared. When neither URL exists, the empty string leads to the StreamAccessError
        // below.
        if (this.streamType == StreamType.Backup) {
            streamUrl = streamUrls.getStreamUrl(StreamType.Backup)
                    ?: streamUrls.getStreamUrl(StreamType.Main)
                    ?: ""
        } else {
            streamUrl = streamUrls.getStreamUrl(StreamType.Main) ?: ""
        }

        if (streamUrl.isNotEmpty()) {
            // Analytics learn the chosen URL before the session is prepared with it.
            analyticsCreator.notifyStreamUrl(context, playerHolder.getPlayer(), config, streamUrl)
            mediaSession.prepare(config, streamUrl, getTokenHeaderUseCase)
        } else {
            val error = PlayerError.create(
                ErrorCode.StreamAccessError.errorCode,
                "",
                "StreamUrlProvider failed to provide a StreamUrl.",
                -1
            )
            showError(error)
        }
    }

    /**
     * Does nothing while no config is prepared. Any earlier flow's subscriptions are cleared
     * before it is replaced.
     */
    private fun createPreviewFlow() {
        val config = this.config ?: return
        if (previewFlow != null) {
            previewFlow!!.clearSubscriptions()
        }

        previewFlow = PreviewFlow(
            config,
            overlays.preview,
            object : PreviewFlow.PreviewHost {
                override fun getContainer(): ViewGroup {
                    return playerView
                }

                override fun addPreview(view: View) {
                    playerView.setLayerView(
                        OverlayType.PREVIEW,
                        view
                    )
                }

                override fun removePreview() {
                    // Stream URL fetching starts only here, on the first-start path, so playback
                    // waits until the preview flow removes itself.
                    composeStreamUrl(config, false)
                    previewFlow?.clearSubscriptions()
                    previewFlow = null
                }

                // Hiding only removes the layer and stops subscriptions. previewFlow stays set, so
                // onResume can resume it.
                override fun hidePreview() {
                    playerView.addTrack(OverlayType.PREVIEW)
                    previewFlow?.clearSubscriptions()
                }
            }
        ).also {
            it.start()
        }
    }

    /**
     * Reached after the URLs are fetched on the first-start path. It returns early while no config
     * is prepared.
     */
    private fun createResumeView() {
        val config = this.config ?: return
        resumeStreamPositionFlow = ResumeController(
            context,
            config,
            overlays.resume,
            object : ResumeController.ResumeHost {
                override fun getContainer(): ViewGroup {
                    return playerView
                }

                override fun addView(view: View) {
                    playerView.setLayerView(
                        OverlayType.RESUME,
                        view
                    )
                }

                // Applies the chosen position, or the config default when it is UNSET, and
                // prepares the session with the cached URLs. The URLs are non-null here because
                // onSuccess stores them before calling createResumeView.
                override fun setPosition(playPosition: PlayPosition) {
                    setPlayPositionToMediaSession(playPosition, config)
                    createMediaSession(config, streamUrlProviderResult!!)
                    resumeStreamPositionFlow = null
                }

                // Dismissing only hides the layer. Neither the session nor the controller
                // reference is touched.
                override fun dismiss() {
                    playerView.addTrack(OverlayType.RESUME)
                }
            }
        ).also {
            it.showResume()
        }
    }

    /**
     * Returns the caption view after installing it as the SUBTITLES layer.
     */
    private fun createSubtitleOverlay(config: AvvConfig) =
        overlays.subtitles
            .createCaptionView(context, playerView, config.skin)
            .apply {
                playerView.setLayerView(OverlayType.SUBTITLES, this)
            }

    private fun createWatermarkOverlay(config: AvvConfig) {
        val watermarkConvertible = config.watermark
        // Skipped only when the config disables the watermark and the settings do not force it.
        // For example, disabled in config but forced in settings still creates it.
        if (!watermarkConvertible.isEnabled && !settings.isWatermarkForced) {
            return
        }
        overlays.watermark.createWatermarkView(context, playerView, watermarkConvertible).apply {
            playerView.setLayerView(OverlayType.WATERMARK, this)
        }
    }

    /**
     * Analytics are told about the failure only when a config is loaded. The session is always
     * released.
     */
    private fun didFail(errorState: ErrorState) {
        config?.let {
            analyticsCreator.notifyPlayerFailed(
                context,
                playerHolder.getPlayer(),
                it,
                errorState.error
            )
        }

        releaseCurrentMediaSession()

        // Without a loaded config, default messages and the default skin are used. restorePlayer
        // goes to the view so it can offer recovery.
        overlays.error?.let { view ->
            val errorMessages = config?.customUserMessages ?: CustomUserMessages.Builder().build()
            val skin = config?.skin ?: Skin.SkinBuilder().build()
            val errorInfo = ErrorMessageResolver()
                .resolve(context, errorState.error, errorMessages)
            val errorView = view.createErrorView(
                playerView,
                errorInfo,
                skin,
                errorState.restorePlayer
            )
            playerView.setLayerView(
                OverlayType.ERROR,
                errorView
            )
        }
        // Done whether or not an error layer was shown.
        playerView.selectTrack(OverlayType.LOADING, View.GONE)
    }

    /**
     * False when no session state has been recorded yet or the session is already RELEASED. That
     * prevents a second release call.
     */
    private fun haveToReleaseCurrentMediaSessionFirst(): Boolean {
        val state = stateObservable.getMediaSessionProvider()
        return state != null && state != MediaSessionProvider.RELEASED
    }

    /**
     * If no config source has been set, the safe calls subscribe nothing and the state stays
     * LOADING_CONFIG.
     */
    private fun loadConfig() {
        stateObservable.updateState(InitState.LOADING_CONFIG)
        videoConfigConvertible?.load()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<AvvConfig> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(config: AvvConfig) {
                    stateObservable.updateState(InitState.CONFIG_LOADED)

                    // The caller's hooks run first and then the feature access rules. Both run
                    // before validation, so validation sees the adapted config.
                    ConfigAdaptation(config).also { configAdaptation ->
                        configAdaptationCallback?.let {
                            configAdaptation.applyAdaptation(it)
                        }
                        configAdaptation.applyFeatureAccess()
                    }

                    // A PlayerError from the validator or from any setup step after it resets
                    // config to null and shows the error. Other exception types are not caught
                    // here.
                    try {
                        val castConnectionCheck = CastConnectionCheck()
                        ConfigValidator(config).validate(castConnectionCheck)
                        this@PlayerCore.config = config
                        stateObservable.updateState(InitState.CONFIG_PREPARED)
                        playerHolder.applyMaxVideoBitrate(config)
                        playPositionTracker.mediaId = config.videoId
                        playPositionTracker.enabled = config.playbackOptions.trackProgressEnabled
                        createControlOverlay(config)
                        createSubtitleOverlay(config)
                        createWatermarkOverlay(config)
                        createPreviewFlow()
                        analyticsCreator.createAnalytics(
                            context,
                            playerHolder.getPlayer(),
                            config
                        )
                    } catch (e: PlayerError) {
                        this@PlayerCore.config = null
                        showError(e)
                    }
                }

                // The stack trace is printed and the error is reported as ConfigLoadError whatever
                // the cause.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    showError(PlayerError.fromType(ErrorCode.ConfigLoadError))
                }
            })
    }

    /**
     * Error states are logged at error level with their messages and both codes. Every other state
     * is logged at debug level with its message.
     */
    private fun logStateChange(state: PlayerStateInfo) {
        if (state is ErrorState) {
            Logger.error(
                PlayerCore::class.java.simpleName,
                "localized: ${state.error.localizedMessage}\ntechnical: ${state.error.technicalDescription}\n" +
                        " internalCode: ${state.error.internalErrorCode}" +
                        " externalCode: ${state.error.externalErrorCode}"
            )
        } else {
            Logger.debug(
                PlayerCore::class.java.simpleName,
                state.message()
            )
        }
    }

    /**
     * Reached from setup when the view already has a size, or from onPlayerLayoutChanged. The base
     * layers are added before the licence check, so they exist even when loading stops there.
     */
    private fun onPlayerViewIsDrawn() {
        addInitialLayersToPlayerView()
        if (!checkLicence()) {
            return
        }
        loadConfig()
    }

    /**
     * Releases the session and the analytics sessions bound to the same player.
     */
    private fun releaseCurrentMediaSession() {
        mediaSession.release()
        analyticsCreator.releaseMediaSessions(playerHolder.getPlayer())
    }

    /**
     * Listeners are nulled before the list is cleared, so released elements no longer call into
     * the binding.
     */
    private fun releaseExternalControls() {
        externalControlElements.forEach { it.listener = null }
        externalControlElements.clear()
    }

    /**
     * Uses the given position unless its type is UNSET, in which case the config's start position
     * applies.
     */
    private fun setPlayPositionToMediaSession(playPosition: PlayPosition, config: AvvConfig) {
        if (playPosition.type != TimeReference.UNSET) {
            mediaSession.initialPlayPosition = playPosition
        } else {
            val startPosition: PlayPosition = config.playbackOptions.playPosition
            mediaSession.initialPlayPosition = startPosition
        }
    }

    /**
     * Refused once the player is destroyed. Otherwise it releases any live session, stores the new
     * inputs and resets modes and layers. This instance is reused for each new video, including
     * when the end screen starts one.
     */
    override fun setup(
        configConvertible: ConfigSource,
        configAdaptationCallback: ConfigHooks?,
        getTokenHeaderUseCase: AuthorizationProvider,
    ) {
        if (stateObservable.getState() == InitState.PLAYER_DESTROYED) {
            Logger.error(
                PlayerCore::class.java.simpleName,
                "You are calling " +
                        "setup() on a player instance that has been destroyed. You have to " +
                        "create a new AVVPlayer instance first."
            )
            return
        }
        if (haveToReleaseCurrentMediaSessionFirst()) {
            releaseCurrentMediaSession()
        }
        this.configAdaptationCallback = configAdaptationCallback
        videoConfigConvertible = configConvertible
        this.getTokenHeaderUseCase = getTokenHeaderUseCase
        modeManager.reset()
        playerView.resetLayers()
        // If the view has not been measured yet, loading waits until onPlayerLayoutChanged.
        if (playerView.hasKnownSize()) {
            Logger.debug(
                "PlayerView",
                "onPlayerViewAlreadyDrawn(${playerView.width}, ${playerView.height})"
            )
            onPlayerViewIsDrawn()
        }
    }

    /**
     * The store forwards this to onStateChanged, which ends in didFail.
     */
    override fun setErrorState(errorState: ErrorState) {
        stateObservable.updateState(errorState)
    }

    override fun removeControlObserver(observer: PlaybackControlListener) {
        playerControlBinding.removeListener(observer)
    }

    override fun addControlObserver(observer: PlaybackControlListener) {
        playerControlBinding.addListener(observer)
    }

    /**
     * Takes effect only at the next createControlOverlay, that is, the next config load.
     */
    override fun addControlElement(controlElement: BaseViewControl<*, *>) {
        externalControlElements += controlElement
    }

    override fun getPlaybackController(): PlaybackController =
        mediaSession

    override fun getPlayerView(): PlayerControls =
        playerView

    /**
     * Resumes the session, any preview flow still held and the end-screen countdown.
     */
    override fun onResume() {
        mediaSession.onActivityResumed()
        previewFlow?.resume()
        endScreenFlow?.resumeCountdown()
    }

    /**
     * Pauses the session and stops the preview subscriptions and the countdown. Each state
     * observer still registered is then logged by class name.
     */
    override fun onPause() {
        mediaSession.onActivityPaused()
        previewFlow?.clearSubscriptions()
        endScreenFlow?.cancelCountdown()
        val size = stateObservable.stateObserverList.size
        if (size > 0) {
            Logger.warning(
                PlayerCore::class.java.simpleName,
                "There are $size StateObservers still subscribed to AVVPlayer after " +
                        "Activity onPause(). Consider removing them"
            )
            stateObservable.stateObserverList.forEach {
                Logger.warning(
                    PlayerCore::class.java.simpleName,
                    "${it.javaClass.simpleName} still subscribed as StateObserver after " +
                            "onPause()"
                )
            }
        }
    }

    override fun getStateObservable(): PlayerStateSource = stateObservable

    override fun removeManifestObserver(observer: ManifestObserver) {
        mediaSession.removeObserver(observer)
    }

    override fun removeProgressObserver(observer: ProgressListener) {
        mediaSession.removeListener(observer)
    }

    override fun removeStateObserver(observer: PlayerStateListener) {
        stateObservable.removeObserver(observer)
    }

    override fun removeTrackObserver(observer: TrackListener) {
        mediaSession.removeTrackListener(observer)
    }

    override fun addStateObserver(observer: PlayerStateListener) {
        stateObservable.addObserver(observer)
    }

    override fun addManifestObserver(observer: ManifestObserver) {
        mediaSession.addObserver(observer)
    }

    override fun addProgressObserver(observer: ProgressListener) {
        mediaSession.addListener(observer)
    }

    /**
     * Landscape attaches the orientation behavior. Any other orientation, including undefined,
     * detaches it. The mode controller is informed in both cases.
     */
    override fun handleConfigurationChange(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> orientationBehaviorDelegate.attach(context, modeManager)
            else -> orientationBehaviorDelegate.detach(context, modeManager)
        }
        modeManager.onConfigurationChanged(newConfig)
    }

    /**
     * Recovery path; it does nothing without a config. It stores the stream type for
     * createMediaSession, clears the layer selection, applies the position, republishes
     * CONFIG_PREPARED and recreates analytics.
     */
    override fun restorePlayback(playPosition: PlayPosition, streamType: StreamType) {
        val config = this.config ?: return
        this.streamType = streamType
        playerView.clearSelection()
        setPlayPositionToMediaSession(playPosition, config)
        stateObservable.updateState(InitState.CONFIG_PREPARED)
        analyticsCreator.createAnalytics(context, playerHolder.getPlayer(), config)
        // Cached URLs are reused while isValidAt holds for the system time of the player.settings
        // singleton, a different class from the exoplayer settings field. That skips the
        // authorization and fetch. Otherwise the URLs are fetched again with createSession true,
        // which also skips the resume view.
        if (streamUrlProviderResult != null &&
            streamUrlProviderResult?.isValidAt(ag.obraria.avvplayer.player.settings.PlayerSettings.getInstance().systemTime) == true
        ) {
            stateObservable.updateState(InitState.STREAM_URL_PROVIDED)
            createMediaSession(config, streamUrlProviderResult!!)
            return
        }
        composeStreamUrl(config, true)
    }

    override fun addTrackObserver(observer: TrackListener) {
        mediaSession.addTrackListener(observer)
    }

    /**
     * Only logs the new size, converted to dp.
     */
    override fun onViewSizeChanged(width: Int, height: Int) {
        Logger.debug(
            "PlayerView",
            "onPlayerViewSizeChanged(${DensityUtils.pxToDp(width)}dp, ${DensityUtils.pxToDp(
                height
            )}dp)"
        )
    }

    /**
     * Reports the media session's restore position.
     */
    override fun getPlayPosition(): PlayPosition = mediaSession.restorePosition

    /**
     * Starts the deferred load through onPlayerViewIsDrawn when setup ran before the view had a
     * size.
     */
    override fun onPlayerLayoutChanged(width: Int, height: Int) {
        Logger.debug(
            "PlayerView",
            "onPlayerViewSizeKnown(${DensityUtils.pxToDp(width)}dp, ${DensityUtils.pxToDp(
                height
            )}dp)"
        )
        onPlayerViewIsDrawn()
    }

    /**
     * While the preview layer is selected, keys go to the preview overlay. Otherwise they go to
     * the controls, with config possibly null.
     */
    override fun handleKeyDown(keyCode: Int, event: KeyEvent?) {
        if (playerView.isTrackSelected(OverlayType.PREVIEW)) {
            overlays.preview.onKeyDown(keyCode, event)
        } else {
            overlays.controls.onKeyDown(keyCode, event, mediaSession, config)
        }
    }

    override fun getModeController(): ModeController {
        return modeManager
    }

    /**
     * The session is released first, then this core and the tracker stop observing, so they never
     * see PLAYER_DESTROYED. The player is released only when release is true. Disposing the
     * subscriptions stops pending config or URL callbacks from arriving. PLAYER_DESTROYED is what
     * later setup calls check, and any observers left after it are removed with a warning.
     */
    override fun release(release: Boolean) {
        if (haveToReleaseCurrentMediaSessionFirst()) {
            releaseCurrentMediaSession()
        }
        removeStateObserver(this)
        removeStateObserver(playPositionTracker)
        modeManager.release()
        if (release) playerHolder.getPlayer().release()
        disposables.dispose()
        playerControlBinding.clearPlayerControlObservers()
        releaseExternalControls()
        playerView.release()
        stateObservable.updateState(InitState.PLAYER_DESTROYED)
        analyticsCreator.destroyPlayer()
        if (stateObservable.clearObservers()) Logger.warning(
            PlayerCore::class.java.simpleName,
            "There have been StateObservers which haven't been unsubscribed from the AVVPlayer " +
                    "instance. They've been removed."
        )
    }
}
