/*
 * Kotlinx-serialization model of a squad feed response: a query URL plus docs, each carrying one
 * team's managers, players and roles.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetRole
import ag.obraria.sdk.model.internal.FishnetTeam

@Serializable
data class FishnetStatsTeamSeasonSquad(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val data: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long
    ) {
        /**
         * Managers, players and roles default to null, so payloads lacking those keys still
         * decode; team has no default and is required.
         */
        @Serializable
        data class Data(
            val managers: List<FishnetPlayer>? = null,
            val players: List<FishnetPlayer>? = null,
            val roles: Map<Long, FishnetRole>? = null,
            val team: FishnetTeam
        )
    }
}
