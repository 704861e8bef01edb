/*
 * Serializable home and away team pair; either side is null when it is missing from the input.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetHomeAwayTeams(
    val away: FishnetTeam? = null,
    val home: FishnetTeam? = null
)
