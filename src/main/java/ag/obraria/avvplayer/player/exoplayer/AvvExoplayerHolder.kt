/*
 * Builds and holds one ExoPlayer set up from PlayerSettings: buffer limits, media audio
 * attributes, a track selector, the renderer extension mode and codec queuing. Every media request
 * goes through a resolving HTTP data source that adds fixed and configured headers and query
 * parameters. An analytics listener captures the Set-Cookie response of the first completed load
 * whose URI contains "?uid=" or "?sid=". From then on the resolver sends that value as a Cookie
 * header on each request. With security level 3 enabled, the media source factory gets a per-item
 * L3 DRM provider before the player is built. Callers get the player, the track selector or a
 * surface view, and can cap the video bitrate.
 */
package ag.obraria.avvplayer.player.exoplayer

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.ui.PlayerSurfaceController
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator
import java.util.LinkedHashMap
import java.util.UUID

@UnstableApi
internal class AvvExoplayerHolder(
    val context: Context,
    val settings: PlayerSettings,
) {
    /**
     * Written only by the analytics listener and read by the request resolver. It stays null until
     * a non-blank Set-Cookie value is captured, and nothing in this class clears it afterwards.
     */
    private var cookie: String? = null
    private val bufferSettings: BufferSettings
    private val trackSelector: DefaultTrackSelector
    private val eAudioAttributes: AudioAttributes
    private val exoLoadControl: DefaultLoadControl
    private var dataSourceFactory: DataSource.Factory
    private val mediaSourceFactory: DefaultMediaSourceFactory
    private val exoPlayer: ExoPlayer

    init {
        bufferSettings = settings.bufferSettings
        trackSelector = DefaultTrackSelector(context)
        eAudioAttributes =
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build()
        // The first DefaultAllocator argument is trimOnReset, so allocated memory is trimmed when
        // the load control resets. The segment size comes from settings.
        exoLoadControl =
            DefaultLoadControl.Builder()
                .setAllocator(
                    DefaultAllocator(
                        true,
                        bufferSettings.allocatorSegmentSize,
                    ),
                )
                .setBufferDurationsMs(
                    bufferSettings.minBufferMs,
                    bufferSettings.maxBufferMs,
                    bufferSettings.bufferForPlaybackMs,
                    bufferSettings.bufferForPlaybackAfterRebufferMs,
                )
                .setTargetBufferBytes(bufferSettings.targetBufferBytes)
                .setPrioritizeTimeOverSizeThresholds(bufferSettings.prioritizeTimeOverSizeThresholds)
                .build()

        // The first lambda creates the upstream HTTP source. The second rewrites each DataSpec
        // before it is opened, so the cookie and query parameters are added per request.
        dataSourceFactory =
            ResolvingDataSource.Factory(
                {
                    // Each created source gets "app" first and the configured headers after it, so
                    // a configured header with the key "app" replaces the fixed value.
                    DefaultHttpDataSource
                        .Factory()
                        .setAllowCrossProtocolRedirects(true)
                        .createDataSource().apply {
                            setRequestProperty("app", "AndroidMobile")
                            settings.headers.forEach {
                                setRequestProperty(it.key, it.value)
                            }
                        }
                },
            ) { dataSpec ->
                dataSpec.buildUpon().apply {
                    // Copies the cookie into a local so that the value checked for null is the
                    // same value sent.
                    val currentCookie = cookie
                    if (currentCookie != null) {
                        setHttpRequestHeaders(getCustomHeader(dataSpec.httpRequestHeaders, currentCookie))
                    }
                    // The check is a plain substring search over the whole URI, including any
                    // parameters appended earlier in this loop. For example, with the URI
                    // ".../v?uid=7" and the parameter id=7, "id" is found inside "uid" and "7" is
                    // found, so id=7 is not appended.
                    settings.queryParameters.takeIf { it.isNotEmpty() }?.let { queryParams ->
                        val uriBuilder = dataSpec.uri.buildUpon()
                        // Skip a parameter only when both its key and value are already in the URI
                        queryParams.forEach { (key, value) ->
                            if (!uriBuilder.toString().contains(key) ||
                                !uriBuilder.toString().contains(value)
                            ) {
                                uriBuilder.appendQueryParameter(key, value)
                            }
                        }
                        setUri(uriBuilder.build())
                    }
                }.build()
            }

        mediaSourceFactory =
            DefaultMediaSourceFactory(dataSourceFactory)

        // Needs mediaSourceFactory to be assigned already and runs before the player is built from
        // that factory.
        if (settings.isSecurityLevel3) setDrmSecurityLevel3()

        exoPlayer =
            ExoPlayer.Builder(context, buildRenderersFactory())
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(exoLoadControl)
                .build()
                .apply {
                    // Passing true lets the player handle audio focus for these media attributes.
                    setAudioAttributes(eAudioAttributes, true)
                    addAnalyticsListener(getAnalyticsListener())
                }
    }

    /**
     * preferExtensionDecoders only matters while the extension renderer is enabled. If it is
     * disabled, the mode is OFF whatever the preference. Any queuing mode other than ON or OFF
     * leaves the factory's default codec queuing.
     */
    private fun buildRenderersFactory(): RenderersFactory {
        val decoderSettings = settings.decoderSettings
        val extensionRendererMode =
            when {
                decoderSettings.extensionRendererEnabled && decoderSettings.preferExtensionDecoders ->
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER

                decoderSettings.extensionRendererEnabled ->
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON

                else ->
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            }

        return DefaultRenderersFactory(context)
            .setExtensionRendererMode(extensionRendererMode)
            .apply {
                when (decoderSettings.asyncQueuingMode) {
                    AsyncQueuingMode.ASYNC_QUEUING_ON -> forceEnableMediaCodecAsynchronousQueueing()
                    AsyncQueuingMode.ASYNC_QUEUING_OFF -> forceDisableMediaCodecAsynchronousQueueing()
                    else -> Unit
                }
            }
    }

    private fun getAnalyticsListener(): AnalyticsListener {
        return object : AnalyticsListener {
            override fun onLoadCompleted(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
            ) {
                // Once a cookie is stored, later loads are not inspected. The Set-Cookie values
                // are joined with no separator. A missing or blank result leaves cookie null, so
                // the next matching load is tried again.
                if (cookie == null) {
                    loadEventInfo.uri.toString().let {
                        if (it.contains("?uid=") || it.contains("?sid=")) {
                            cookie =
                                loadEventInfo.responseHeaders["Set-Cookie"]
                                    ?.fold(StringBuilder("")) { acc, s -> acc.append(s) }
                                    ?.toString()
                                    ?.takeIf { it.isNotBlank() }
                        }
                    }
                }
                super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
            }
        }
    }

    /**
     * The existing headers are copied first and "Cookie" is put last, so an existing entry under
     * that exact key is replaced by the captured cookie.
     */
    private fun getCustomHeader(
        currentHeaders: Map<String, String>,
        cookie: String,
    ): Map<String, String> =
        LinkedHashMap<String, String>().apply {
            putAll(currentHeaders)
            put("Cookie", cookie)
        }

    private fun setDrmSecurityLevel3() {
        mediaSourceFactory.setDrmSessionManagerProvider { mediaItem ->
            buildL3DrmSessionManager(mediaItem)
        }
    }

    /**
     * Each call creates a new surface controller and view for the same player. The view fills the
     * parent's width, wraps its height and is centred.
     */
    @UnstableApi
    fun getPlayerView(): View {
        val surface =
            PlayerSurfaceController(context, settings.surfaceType).apply {
                this.view.layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    )
                setPlayer(exoPlayer)
            }
        return surface.view
    }

    fun getPlayer(): ExoPlayer = exoPlayer

    fun getTrackSelector(): DefaultTrackSelector = trackSelector

    /**
     * Limits video track selection to the maximum video bitrate taken from the
     * quality settings of the given configuration.
     */
    @UnstableApi
    fun applyMaxVideoBitrate(config: AvvConfig) {
        // Parameters come from a fresh builder rather than the selector's current parameters, so
        // any other constraints set earlier on trackSelector go back to their defaults.
        val maxVideoBitrate = config.quality.maxBitrate
        val parametersBuilder =
            DefaultTrackSelector.ParametersBuilder(context).apply {
                setMaxVideoBitrate(maxVideoBitrate)
            }
        trackSelector.setParameters(parametersBuilder.build())
    }

    companion object {
        /**
         * Builds a DrmSessionManager from the DRM configuration of the given MediaItem, with the
         * media DRM forced to security level L3.
         *
         * License URL, request headers, multi-session flag and scheme are taken from the MediaItem;
         * without a DRM configuration an empty URL, no headers, single session and Widevine are used.
         *
         * @param mediaItem The MediaItem whose DRM configuration is used.
         * @return The configured DrmSessionManager.
         */
        fun buildL3DrmSessionManager(mediaItem: MediaItem): DrmSessionManager {
            var licenseUrl = ""
            var drmHeader: Map<String, String> = LinkedHashMap()
            var multiSession = false
            var schemeUUID: UUID = C.WIDEVINE_UUID
            // If the item has no local configuration or no DRM configuration, the defaults above
            // stay: an empty URL, no headers, single session and Widevine.
            mediaItem.localConfiguration?.drmConfiguration?.let {
                licenseUrl = it.licenseUri.toString()
                drmHeader = it.licenseRequestHeaders
                multiSession = it.multiSession
                schemeUUID = it.scheme
            }
            // The security level is set on each instance before the manager opens any session. The
            // provider returns a new instance every time, as the manager releases the one it held
            // when it is released and acquires another when it is prepared again.
            return DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(schemeUUID) {
                    FrameworkMediaDrm.newInstance(it).apply { setPropertyString("securityLevel", "L3") }
                }
                .setMultiSession(multiSession)
                .setKeyRequestParameters(drmHeader)
                .build(
                    HttpMediaDrmCallback(
                        licenseUrl,
                        DefaultHttpDataSource.Factory(),
                    ).apply {
                        // The same header map is used twice: as key request parameters and as HTTP
                        // properties on the license request.
                        drmHeader.forEach { (key, value) ->
                            setKeyRequestProperty(key, value)
                        }
                    },
                )
        }
    }
}
