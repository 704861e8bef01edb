/*
 * Holds one serializable role record tied to a player, with an optional time span, team and shirt
 * details.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent when decoding; all other fields are required.
 */
@Serializable
data class FishnetRole(
    val _doc: String,
    val _playerid: Long,
    val _id: Long,
    val _type: Int,
    val name: String,
    val start: FishnetDateTime? = null,
    val end: FishnetDateTime? = null,
    val active: Boolean,
    val team: FishnetTeam? = null,
    val shirt: String? = null,
    val shirtnumber: String? = null
)
