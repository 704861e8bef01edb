/*
 * Holds one contest record for kotlinx.serialization. Every field except id and hash defaults to
 * null, so input that leaves out such keys still decodes. Input without a hash key fails to decode
 * because of @Required.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Being a data class, equals, hashCode and copy take in every constructor field, the nested DTOs
 * and hash included.
 */
@Serializable
data class ContestDTO(
    val id: Long,
    val sportId: Long? = null,
    val categoryId: Long? = null,
    val tournamentId: Long? = null,
    val seasonId: Long? = null,
    val stageId: Long? = null,
    val startTime: Long? = null,
    val coverage: CoverageDTO? = null,
    val score: ScoreDTO? = null,
    val periodScore: List<PeriodScoreDTO>? = null,
    val statusId: Long? = null,
    val roundId: Long? = null,
    val weekOfYear: Int? = null,
    val team1Id: Long? = null,
    val team2Id: Long? = null,
    val isLive: Boolean? = null,
    val timeInfo: TimeInfoDTO? = null,
    val periodStartedTime: Long? = null,
    val postponed: Boolean? = null,
    val cancelled: Boolean? = null,
    val periodIndex: Int? = null,
    val gameScore: GameScoreDTO? = null,
    val bestOfSets: Int? = null,
    val nextMatchId: Long? = null,
    val tiebreaks: List<PeriodScoreDTO>? = null,
    // Always present in serialized form; defaults to 0 only when constructed in code
    @Required
    val hash: Int? = 0
)
