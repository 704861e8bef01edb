/*
 * Models a referee season stats feed for kotlinx.serialization. The root holds doc entries, and
 * each one wraps a Data payload with the referee, the season, lists of match ids, and lookup maps
 * keyed by id for matches, teams, players and tournaments. The raw stats JSON stays internal and
 * is read only through mapped getters.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.utils.asJsonStats
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FishnetRefereeSeasonStats(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val referee: FishnetPlayer,
            val season: FishnetSeason,
            internal val seasonstats: JsonElement,
            internal val refereestats: JsonElement,
            val lastmatches: List<Long>,
            val nextmatches: List<Long>,
            val matches: Map<Long, FishnetMatch>,
            val uniqueteams: Map<Long, FishnetTeam>,
            val players: Map<Long, FishnetPlayer>,
            val tournaments: Map<Long, FishnetTournament>,
        ) {
            /**
             * These getters have no backing field, so asJsonStats runs again on every read, and a
             * null result is returned as it is.
             */
            val refStats: Map<String, JsonElement>? get() = refereestats.asJsonStats()
            val seasonStats: Map<String, JsonElement>? get() = seasonstats.asJsonStats()
        }
    }
}
