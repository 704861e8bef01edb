/*
 * Describes the shape of a serialized feed response about a team, decoded with
 * kotlinx.serialization. The top-level object holds a list of Doc entries plus a query URL. Each
 * Doc wraps one Data payload along with two Long fields and an event string. Data nests the shared
 * model types for team, jerseys, tournaments, stadium, people, rankings and ground stats.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetCountry
import ag.obraria.sdk.model.internal.FishnetJersey
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetStadium
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.internal.GroundStats
import ag.obraria.sdk.model.internal.HighestRanking
import ag.obraria.sdk.model.internal.Ranking

/**
 * Neither property has a default, so decoding fails if doc or queryUrl is absent; an empty doc
 * list still decodes.
 */
@Serializable
data class FishnetStatsTeamInfo(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * All four properties lack defaults, so every entry in doc must carry _dob, _maxage, data and
     * event.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        /**
         * Only team is required. Every other property defaults to null, so an input that omits it
         * decodes to null, and callers must null-check before use.
         */
        @Serializable
        data class Data(
            val team: FishnetTeam,
            val countrycode: FishnetCountry? = null,
            val twitter: String? = null,
            val hashtag: String? = null,
            val matchup: String? = null,
            val homejersey: FishnetJersey? = null,
            val awayjersey: FishnetJersey? = null,
            val awayjersey2: FishnetJersey? = null,
            val gkjersey: FishnetJersey? = null,
            val tournaments: List<FishnetTournament>? = null,
            val historytournaments: List<FishnetTournament>? = null,
            val stadium: FishnetStadium? = null,
            val manager: FishnetPlayer? = null,
            val officials: List<FishnetPlayer>? = null,
            val turnedpro: Int? = null,
            val dateofbirth: String? = null,
            val nationality: String? = null,
            val cc: String? = null,
            val ioc: String? = null,
            val height: String? = null,
            val weight: String? = null,
            val plays: String? = null,
            val agestarted: Int? = null,
            val ageturnedpro: Int? = null,
            val singlesrank: Int? = null,
            val doublesrank: Int? = null,
            val coachname: String? = null,
            val favouritesurface: String? = null,
            val highestranking: HighestRanking? = null,
            val groundstats: List<GroundStats>? = null,
            val realcategory: FishnetCategory? = null,
            val doublestournaments: List<FishnetTournament>? = null,
            val doublesranking: Ranking? = null,
            val ranking: Ranking? = null
        )
    }
}
