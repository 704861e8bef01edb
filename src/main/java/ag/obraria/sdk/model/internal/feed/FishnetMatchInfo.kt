/*
 * Describes the decoded shape of a match-info feed: a query URL plus a list of documents, each
 * carrying an event string, two Long values and one Data payload about a single match.
 * kotlinx.serialization builds the whole nested tree in one decode, with no logic or shared state.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetCity
import ag.obraria.sdk.model.internal.FishnetHomeAwayPlayers
import ag.obraria.sdk.model.internal.FishnetJersey
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetSport
import ag.obraria.sdk.model.internal.FishnetStadium
import ag.obraria.sdk.model.internal.FishnetTournament

import kotlinx.serialization.Serializable

@Serializable
data class FishnetMatchInfo(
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
        /**
         * Only _doc, jerseys, match, realcategory, sport and tournament lack defaults, so those
         * keys must be present; every other key may be absent and then decodes as null.
         */
        @Serializable
        data class Data(
            val _doc: String,
            val cities: Cities? = null,
            val jerseys: Jerseys,
            val manager: FishnetHomeAwayPlayers? = null,
            val match: FishnetMatch,
            val realcategory: FishnetCategory,
            val referee: FishnetPlayer? = null,
            val season: FishnetSeason? = null,
            val sport: FishnetSport,
            val stadium: FishnetStadium? = null,
            val tournament: FishnetTournament,
            val attendance: Int? = null,
            val officials: Officials? = null,
            val referees: List<FishnetPlayer>? = null,
            val secretary: FishnetPlayer? = null,
            val matchsupervisor: FishnetPlayer? = null,
            val timekeeper: FishnetPlayer? = null
        ) {
            /**
             * When the officials object appears, both lists are required, though either may be
             * empty.
             */
            @Serializable
            data class Officials(
                val away: List<FishnetPlayer>,
                val home: List<FishnetPlayer>
            )

            @Serializable
            data class Cities(
                val away: FishnetCity,
                val home: FishnetCity
            )

            /**
             * Each side needs both a player and a GK jersey, or decoding of the whole document
             * fails.
             */
            @Serializable
            data class Jerseys(
                val away: TeamJerseys,
                val home: TeamJerseys
            ) {
                @Serializable
                data class TeamJerseys(
                    val player: FishnetJersey,
                    val GK: FishnetJersey
                )
            }
        }
    }
}
