/*
 * Holds one ranking entry for a player, with every field optional and null by default.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.core.Gender

data class TennisRank(
    val teamId: Long? = null,
    val gender: Gender? = null,
    val ranking: Int? = null,
    val points: Int? = null,
    val date: String? = null
)
