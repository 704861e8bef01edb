/*
 * Serializable pair of player and goalie jerseys; @Required makes hash mandatory in decoded input
 * despite its default.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamJerseysDTO(
    val player: JerseyDTO? = null,
    val goalie: JerseyDTO? = null,
    @Required
    val hash: Int? = 0,
)
