/*
 * Decoded season payload: an optional season id, maps from numeric ids to sport, season,
 * tournament, stage, contest, round, team and status objects, and a hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class SeasonDetailsResponse(
    val seasonId: Long? = null,
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val seasonRefMap: Map<Long, SeasonDTO> = emptyMap(),
    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
    val stageRefMap: Map<Long, StageDTO> = emptyMap(),
    val contestRefMap: Map<Long, ContestDTO> = emptyMap(),
    val roundRefMap: Map<Long, RoundDTO> = emptyMap(),
    val teamRefMap: Map<Long, TeamDTO> = emptyMap(),
    val statusRefMap: Map<Long, StatusDTO> = emptyMap(),
    @Required
    val hash: Int? = 0
)
