/*
 * Builds a ContentInfo from the nested "metaInformation" object of a config section, handing each
 * string field to the matching builder setter through onString. When that object is absent,
 * optJSONObject returns null, the block is skipped and the builder is built with nothing set.
 */
package ag.obraria.avvplayer.player.metadata

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.util.onString
import org.json.JSONObject

class MetaInformationParser : ConfigSectionParser<ContentInfo> {
    override fun parse(json: JSONObject): ContentInfo {
        val builder = ContentInfo.ContentInfoBuilder()
        json.optJSONObject("metaInformation")?.apply {
            onString("sports") { builder.setSports(it) }
            onString("organisation") { builder.setOrganisation(it) }
            // The JSON keys keep the payload's own spelling ("liga" here, "mediatyp" below) and
            // differ from the setter names, so renaming a key stops that field being read.
            onString("liga") { builder.setLeague(it) }
            onString("competition") { builder.setCompetition(it) }
            onString("season") { builder.setSeason(it) }
            onString("pool") { builder.setPool(it) }
            onString("round") { builder.setRound(it) }
            onString("court") { builder.setCourt(it) }
            onString("gender") { builder.setGender(it) }
            onString("stage") { builder.setStage(it) }
            onString("division") { builder.setDivision(it) }
            onString("mediatyp") { builder.setMediaType( it) }
            onString("commentator") { builder.setCommentator(it) }
            onString("teamA") { builder.setTeamA(it) }
            onString("teamB") { builder.setTeamB(it) }
        }
        return builder.build()
    }
}
