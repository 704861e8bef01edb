/*
 * Turns the JSON text of a player config into an AvvConfig. The root object decides the stream
 * type and video id. Each section parser then reads its part from that same root object and feeds
 * the builder. The built config also keeps the parsed JSON.
 */
package ag.obraria.avvplayer.config

import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.task.parser.TextParser
import ag.obraria.avvplayer.util.Logger
import ag.obraria.avvplayer.streamurlproviding.StreamUrlProviderInfoParser
import ag.obraria.avvplayer.player.skin.SkinConfigParser
import ag.obraria.avvplayer.player.metadata.StreamMetadataParser
import ag.obraria.avvplayer.player.controls.TimeSkipParser
import ag.obraria.avvplayer.player.controls.DvrParser
import ag.obraria.avvplayer.player.metadata.MetaInformationParser
import ag.obraria.avvplayer.player.chromecast.CastingParser
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatConfigParser
import ag.obraria.avvplayer.player.tracks.quality.QualityParser
import ag.obraria.avvplayer.player.advertisement.AdvertisementConfigurationParser
import ag.obraria.avvplayer.player.drm.DrmConfigParser
import ag.obraria.avvplayer.player.analytics.AnalyticsParser
import ag.obraria.avvplayer.player.feature.FeatureConfigParser
import ag.obraria.avvplayer.player.endscreen.EndScreenConfigParser
import ag.obraria.avvplayer.player.customMessage.CustomUserMessagesParser
import ag.obraria.avvplayer.player.tracks.captions.CaptionConfigParser
import ag.obraria.avvplayer.player.watermark.WatermarkParser
import ag.obraria.avvplayer.player.playbackoptions.PlaybackOptionsParser
import org.json.JSONObject

/**
 * Configuration parser for the JSON player config
 */
internal class ConfigParser : TextParser<AvvConfig> {
    override fun parse(input: String): AvvConfig {
        // Malformed input makes JSONObject throw JSONException, which propagates to the caller; it
        // is not an IOException.
        val json = JSONObject(input)
        if (!json.has("isLivestream")) {
            Logger.warning("AVVConfig", "isLiveStream not defined in Config")
        }
        // A missing isLivestream key gives false, so after the warning above the stream is treated
        // as VOD.
        val streamType =
            if (json.optBoolean("isLivestream")) StreamType.LIVE else StreamType.VOD
        // optInt falls back to 0 when videoid is absent or not numeric, so such a config carries
        // video id 0.
        val configBuilder = AvvConfig.Builder(json.optInt("videoid"), streamType)
        // Every section parser receives the whole root object rather than a nested one, so each
        // one locates its own keys.
        configBuilder.withStreamUrlProviderInfo(
            StreamUrlProviderInfoParser().parse(
                json
            )
        )
        configBuilder.withSkin(SkinConfigParser().parse(json))
        configBuilder.withStreamMetaData(StreamMetadataParser().parse(json))
        configBuilder.withTimeSkip(TimeSkipParser().parse(json))
        configBuilder.withDvr(DvrParser().parse(json))
        configBuilder.withContentInformation(MetaInformationParser().parse(json))
        configBuilder.withCasting(CastingParser().parse(json))
        configBuilder.withHeartbeat(HeartbeatConfigParser().parse(json))
        configBuilder.withQuality(QualityParser().parse(json))
        configBuilder.withAdvertisement(AdvertisementConfigurationParser().parse(json))
        configBuilder.withDrmData(DrmConfigParser().parse(json))
        configBuilder.withAnalytics(AnalyticsParser().parse(json))
        configBuilder.withFeatures(FeatureConfigParser().parse(json))
        configBuilder.withEndScreen(EndScreenConfigParser().parse(json))
        configBuilder.withCustomUserMessages(CustomUserMessagesParser().parse(json))
        configBuilder.withCaptions(CaptionConfigParser().parse(json))
        configBuilder.withWatermark(WatermarkParser().parse(json))
        configBuilder.withPlaybackOptions(PlaybackOptionsParser().parse(json))
        val mediaInfoConfig = configBuilder.build()
        // rawConfig is assigned after build(), so the builder never sees it. The config keeps the
        // whole parsed root object.
        mediaInfoConfig.rawConfig = json
        return mediaInfoConfig
    }
}
