/*
 * Builds StreamMetaData from the top level of a config section: title, images, date, live flags
 * and the status polling path go into a builder seeded with a stream type.
 */
package ag.obraria.avvplayer.player.metadata

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.util.onBoolean
import ag.obraria.avvplayer.util.onString
import org.json.JSONObject

class StreamMetadataParser : ConfigSectionParser<StreamMetaData> {
    override fun parse(json: JSONObject): StreamMetaData {
        // optBoolean returns false when "isLivestream" is missing or not a boolean, so such
        // sections start as VOD.
        val distributionType = if (json.optBoolean("isLivestream")) StreamType.LIVE else StreamType.VOD
        val builder = StreamMetaData.StreamMetaDataBuilder(distributionType)
        json.onString("title") { builder.setTitle(it) }
        json.onString("image") { builder.setImage(it) }
        json.onString("backgroundImage") { builder.setBackgroundImage(it) }
        json.onString("date") { builder.setDate(it) }
        json.onBoolean("isLive") { builder.setLive(it) }
        json.onBoolean("isDelivered") { builder.setDelivered(it) }
        json.onString("pathToIsLive") { builder.setStreamStatusRequest(it) }
        // An explicit "distributionType" overrides the type chosen above only when
        // StreamType.fromString returns non-null; unknown strings keep the isLivestream choice.
        json.onString("distributionType") { StreamType.fromString(it)?.let { builder.setDistributionType(it) } }
        return builder.build()
    }
}
