/*
 * Holds one team record decoded from JSON by kotlinx.serialization, nesting other model types such
 * as country, category, stadium, jersey and a player map, and reusing its own type for child
 * teams.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ag.obraria.sdk.model.internal.feed.FishnetStatsTeamInfo

/**
 * Only _doc, _id, _sid, haslogo and name have no default, so decoding fails when any of them is
 * missing, while every other field falls back to null. The stats map keeps its values as raw
 * JsonElement, and the children list may hold null entries.
 */
@Serializable
data class FishnetTeam(
    val _doc: String,
    val _id: Long,
    val _sid: Long,
    val abbr: String? = null,
    val cc: FishnetCountry? = null,
    val country: FishnetCountry? = null,
    val founded: String? = null,
    val haslogo: Boolean,
    val iscountry: Boolean? = null,
    val mediumname: String? = null,
    val name: String,
    val nickname: String? = null,
    val surname: String? = null,
    val realcategory: FishnetCategory? = null,
    val sex: String? = null,
    val suffix: String? = null,
    val teamtypeid: Int? = null,
    val website: String? = null,
    val uid: Long? = null,
    val virtual: Boolean? = null,
    val seed : FishnetSeed? = null,
    val homerealcategoryid : Long? = null,
    val homejersey: FishnetJersey? = null,
    val stadium: FishnetStadium? = null,
    val children: List<FishnetTeam?>? = null,
    val childrenTennis: List<FishnetStatsTeamInfo>? = null,
    val tennisteamid: Long? = null,
    val players: Map<Long, FishnetPlayer>? = null,
    val groundstats: GroundStats?= null,
    val stats: Map<String, JsonElement>? = null,
    val points: Double? = null,
    val position: Int? = null,
    val races: Int? = null,
    val victories: Int? = null,
    val youth: Boolean? = null,
)
