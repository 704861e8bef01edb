/*
 * Serializable home and away player pair; either side is null when it is missing from the input.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetHomeAwayPlayers(
    val away: FishnetPlayer? = null,
    val home: FishnetPlayer? = null
)
