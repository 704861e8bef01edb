/*
 * Gives the cast metadata provider values read straight from fields of AvvConfig, with no
 * processing and no custom data.
 */
package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.config.AvvConfig

/**
 * Wrapper class that creates metadata for the current cast media session.
 */
class CastConfigValues : CastMetadataProvider {
    /**
     * Returns the competition from the content information.
     */
    override fun getAppId(config: AvvConfig): String {
        return config.contentInformation.competition
    }

    /**
     * Returns the stream metadata image value.
     */
    override fun getSessionId(config: AvvConfig): String {
        return config.streamMetaData.image
    }

    /**
     * Returns the stream metadata title value.
     */
    override fun getMediaUrl(config: AvvConfig): String {
        return config.streamMetaData.title
    }

    /**
     * A fresh empty map, so no extra entries are sent.
     */
    override fun getCustomData(config: AvvConfig): Map<String, String> {
        return emptyMap()
    }
}
