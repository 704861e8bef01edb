package ag.obraria.mobile.sdk.synergysports.model.match.event

import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import kotlinx.serialization.Serializable

/**
 * Used to setup a person.
 *
 * @property name The name of the player
 * @property position The position the player plays in
 * @property active Whether the player is active or not
 * @property starter Whether the player is a starter
 * @property captain Whether the player is the captain
 * @property bib The backnumber of the player
 */
@Serializable
data class SetupPersonDetails(
    val name: String,
    val position: PlayerPosition = PlayerPosition.UNKNOWN,
    val active: Boolean? = null,
    val starter: Boolean? = null,
    val captain: Boolean? = null,
    val bib: String? = null,
) : EventMarker
