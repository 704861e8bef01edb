/*
 * Holds one event record that kotlinx.serialization encodes and decodes, and id is the only field
 * without a default.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every field except id defaults to null, so keys missing from the input decode as null; hash is
 * marked Required, so input without it fails to decode even though it has a default of 0.
 */
@Serializable
data class EventDTO(
  val id: Long,
  val sportId: Long? = null,
  val tournamentId: Long? = null,
  val name: String? = null,
  val type: String? = null,
  val createdTime: Long? = null,
  val updatedTime: Long? = null,
  val canceled: Boolean? = null,
  val teamId: Long? = null,
  val teamType: String? = null,
  val score: ScoreDTO? = null,
  val period: Int? = null,
  @Deprecated(message = "replace with playerIds")
  val playerId: Long? = null,
  val scoutId: String? = null,
  val matchId: Long? = null,
  val time: Long? = null,
  val seconds: Long? = null,
  val injuryTime: Long? = null,
  val substitutions: Map<String, Long>? = null,
  val minutes: Long? = null,
  val coordinates: CoordinateDTO? = null,
  val points: Int? = null,
  val direction: String? = null,
  val reason: String? = null,
  val awarded: Int? = null,
  val ownGoal: Boolean? = null,
  val assists: List<Long>? = null,
  val situation: String? = null,
  val penalty: Boolean? = null,
  val playerIds: List<Long>? = null,
  @Required
  val hash: Int? = 0
)
