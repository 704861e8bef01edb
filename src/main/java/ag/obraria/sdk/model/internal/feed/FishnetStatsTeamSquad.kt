/*
 * Models a squad feed response as serializable classes: each document wraps one team with its
 * players, managers, roles, seasons and squad age and size figures. kotlinx.serialization decodes
 * the nested classes top-down, and fields that default to null may be absent.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetRole
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatsTeamSquad(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val `data`: Data,
        val event: String
    ) {
        /**
         * JSON object keys for the roles, inactiveroles and seasons maps must parse as Long, or
         * decoding fails.
         */
        @Serializable
        data class Data(
            val team: FishnetTeam,
            val players: List<FishnetPlayer>? = null,
            val squadinfo: SquadInfo,
            val roles: Map<Long, List<FishnetRole>>? = null,
            val inactiveroles: Map<Long, List<FishnetRole>>? = null,
            val seasons: Map<Long, FishnetSeason>? = null,
            val managers: List<FishnetPlayer>? = null
        ) {
            /**
             * averagesquadage and numberofplayers have no default, so input without them fails to
             * decode.
             */
            @Serializable
            data class SquadInfo(
                val averagesquadage: Double,
                val averagestartingxiage: Map<Long, Double>? = null,
                val numberofplayers: Int
            )
        }
    }
}
