/*
 * Serializable record of a team's rank and points for one ranking type and gender.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class Ranking(
    val _doc: String,
    val teamid: Long,
    val rankingtype: Int,
    val gender: String,
    val ranking: Int,
    val points: Int
)
