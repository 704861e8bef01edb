/*
 * Holds the whole player setup in one object that can only be made through the nested Builder. The
 * Builder starts every section from that section's own default builder, and its with-methods swap
 * single sections before build() passes them all to the private constructor. The finished config
 * also acts as a ConfigSource: load() hands back the very same instance. Most sections are var, so
 * they can still be replaced after the config is built.
 */
package ag.obraria.avvplayer.config

import ag.obraria.avvplayer.player.advertisement.AdvertisementConfiguration
import ag.obraria.avvplayer.player.analytics.AVVAnalytics
import ag.obraria.avvplayer.player.chromecast.CastingSettings
import ag.obraria.avvplayer.player.controls.DvrConfig
import ag.obraria.avvplayer.player.controls.TimeSkipConfig
import ag.obraria.avvplayer.player.customMessage.CustomUserMessages
import ag.obraria.avvplayer.player.drm.DrmData
import ag.obraria.avvplayer.player.endscreen.EndScreen
import ag.obraria.avvplayer.player.feature.FeatureConfig
import ag.obraria.avvplayer.player.mediasession.StreamType
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatConfig
import ag.obraria.avvplayer.player.metadata.ContentInfo
import ag.obraria.avvplayer.player.metadata.StreamMetaData
import ag.obraria.avvplayer.player.playbackoptions.PlaybackOptions
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.captions.CaptionsConfig
import ag.obraria.avvplayer.player.tracks.quality.QualityConfig
import ag.obraria.avvplayer.player.watermark.Watermark
import ag.obraria.avvplayer.streamurlproviding.StreamUrlProviderInfo

import io.reactivex.rxjava3.core.Single

import org.json.JSONObject

/**
 * Configuration of the player.
 * It delivers every information, that is needed to build the player and how it should behave.
 */
class AvvConfig private constructor(
    // stream information
    val videoId: Int,
    val streamUrlProviderInfo: StreamUrlProviderInfo,

    // player configuration
    var skin: Skin,
    var timeSkip: TimeSkipConfig,
    var dvr: DvrConfig,
    var streamMetaData: StreamMetaData,
    var contentInformation: ContentInfo,
    var quality: QualityConfig,
    var heartbeat: HeartbeatConfig,
    var casting: CastingSettings,
    var advertisement: AdvertisementConfiguration,
    var endScreen: EndScreen,
    var drmData: DrmData,
    var analytics: AVVAnalytics,
    var featureConfig: FeatureConfig,
    var customUserMessages: CustomUserMessages,
    var captions: CaptionsConfig,
    var watermark: Watermark,
    var playbackOptions: PlaybackOptions
) : ConfigSource {
    /**
     * Starts as null; neither the constructor nor the Builder sets it.
     */
    var rawConfig: JSONObject? = null
    /**
     * Filled once, from the section values passed to the constructor. If dvr, quality, casting or
     * advertisement is assigned a new object later, this list still holds the old ones.
     */
    val featureItems: List<ag.obraria.avvplayer.config.FeatureConfig<*>> = listOf(dvr, quality, casting, advertisement)

    /**
     * Emits this same mutable instance, not a copy, as soon as a subscriber arrives. Sections
     * changed on it later are therefore visible to everyone who already received it.
     */
    override fun load(): Single<AvvConfig> {
        return Single.create { emitter ->
            emitter.onSuccess(this)
        }
    }

    /**
     * Being a data class, its equals and hashCode look only at videoId and streamType. Any
     * sections set through the with-methods are ignored for comparison.
     */
    data class Builder(private val videoId: Int, private val streamType: StreamType) {

        /**
         * This is the provider that is used when no stream-related with-method is called. It is a
         * "Base" provider whose streamUrl is an empty string.
         */
        private fun baseStreamUrlProviderWithEmptyStream(): StreamUrlProviderInfo {
            val paramsMap = HashMap<String, Any>()
            paramsMap["streamUrl"] = ""
            return StreamUrlProviderInfo("Base", paramsMap)
        }

        private var streamUrlProviderInfo = baseStreamUrlProviderWithEmptyStream()
        private var quality: QualityConfig = QualityConfig.Builder().build()
        private var advertisement: AdvertisementConfiguration = AdvertisementConfiguration.Builder().build()
        private var analytics: AVVAnalytics = AVVAnalytics.Builder().build()
        private var skin: Skin = Skin.SkinBuilder().build()
        private var timeSkip: TimeSkipConfig = TimeSkipConfig.TimeSkipBuilder().build()
        private var dvr = DvrConfig.DvrBuilder().build()
        /**
         * streamType is passed in here and for playbackOptions. withStreamMetaData or
         * withPlaybackOptions replace the whole object, so the builder's streamType no longer
         * applies to a replacement.
         */
        private var streamMetaData = StreamMetaData.StreamMetaDataBuilder(streamType).build()
        private var contentInformation: ContentInfo = ContentInfo.ContentInfoBuilder().build()
        private var heartbeat: HeartbeatConfig = HeartbeatConfig.HeartbeatConfigBuilder().build()
        /**
         * Unlike the other sections, this default comes from a plain constructor call, not from a
         * builder.
         */
        private var casting: CastingSettings = CastingSettings()
        private var drmData: DrmData = DrmData.Builder().build()
        private var features: FeatureConfig = FeatureConfig.Builder().build()
        private var endScreen: EndScreen = EndScreen.Builder().build()
        private var customUserMessages: CustomUserMessages = CustomUserMessages.Builder().build()
        private var captions = CaptionsConfig.Builder().build()
        private var watermark = Watermark.Builder().build()
        private var playbackOptions = PlaybackOptions.PlaybackOptionsBuilder(streamType).build()


        fun withAdvertisement(advertisement: AdvertisementConfiguration) = apply { this.advertisement = advertisement }

        fun withAnalytics(analytics: AVVAnalytics) = apply { this.analytics = analytics }

        /**
         * Arguments are positional and must follow the constructor's parameter order. Each call
         * creates a new AvvConfig, but it receives the same section objects held by this builder.
         * Two configs built from one builder therefore share those sections.
         */
        fun build(): AvvConfig {
            return AvvConfig(
                videoId,
                streamUrlProviderInfo,
                skin,
                timeSkip,
                dvr,
                streamMetaData,
                contentInformation,
                quality,
                heartbeat,
                casting,
                advertisement,
                endScreen,
                drmData,
                analytics,
                features,
                customUserMessages,
                captions,
                watermark,
                playbackOptions
            )
        }

        fun withCaptions(captions: CaptionsConfig) = apply { this.captions = captions }

        fun withCasting(casting: CastingSettings) = apply { this.casting = casting }

        fun withCustomUserMessages(messages: CustomUserMessages) = apply { this.customUserMessages = messages }

        fun withDrmData(drmData: DrmData) = apply { this.drmData = drmData }

        fun withDvr(dvr: DvrConfig) = apply { this.dvr = dvr }

        fun withEndScreen(endScreen: EndScreen) = apply { this.endScreen = endScreen }

        fun withFeatures(features: FeatureConfig) = apply { this.features = features }

        fun withHeartbeat(heartbeat: HeartbeatConfig) = apply { this.heartbeat = heartbeat }

        fun withContentInformation(info: ContentInfo) = apply { this.contentInformation = info }

        fun withPlaybackOptions(playbackOptions: PlaybackOptions) = apply { this.playbackOptions = playbackOptions }

        fun withQuality(quality: QualityConfig) = apply { this.quality = quality }

        fun withSkin(skin: Skin) = apply { this.skin = skin }

        /**
         * Replaces any earlier provider info completely; the last stream-related call wins. For
         * example, withStreamUrl("a") followed by withStreamAccessUrl("b") gives a "StreamAccess"
         * provider whose map holds only streamAccessUrl = "b".
         */
        fun withStreamAccessUrl(streamAccessUrl: String) = apply {
            val paramsMap = HashMap<String, Any>()
            paramsMap["streamAccessUrl"] = streamAccessUrl
            this.streamUrlProviderInfo =
                StreamUrlProviderInfo("StreamAccess", paramsMap)
        }

        /**
         * Builds the same "StreamAccess" provider as withStreamAccessUrl, with a second map key,
         * streamAccessUrlDash, added.
         */
        fun withStreamAccessUrls(streamAccessUrl: String, streamAccessUrlDash: String) = apply {
            val paramsMap = HashMap<String, Any>()
            paramsMap["streamAccessUrl"] = streamAccessUrl
            paramsMap["streamAccessUrlDash"] = streamAccessUrlDash
            this.streamUrlProviderInfo =
                StreamUrlProviderInfo("StreamAccess", paramsMap)
        }

        fun withStreamMetaData(info: StreamMetaData) = apply { this.streamMetaData = info }

        /**
         * Produces the same "Base" provider shape as the default, but with the given URL in place
         * of the empty one.
         */
        fun withStreamUrl(streamUrl: String) = apply {
            val paramsMap = HashMap<String, Any>()
            paramsMap["streamUrl"] = streamUrl
            this.streamUrlProviderInfo =
                StreamUrlProviderInfo("Base", paramsMap)
        }

        /**
         * Takes the provider info as given, with no check on its name or map keys.
         */
        fun withStreamUrlProviderInfo(streamUrlProviderInfo: StreamUrlProviderInfo) =
            apply { this.streamUrlProviderInfo = streamUrlProviderInfo }

        fun withTimeSkip(timeSkip: TimeSkipConfig) = apply { this.timeSkip = timeSkip }

        fun withWatermark(watermark: Watermark) = apply { this.watermark = watermark }


    }
}
