/*
 * Tennis-specific client data for a contest: it extends ContestClientInfo with tournament, court,
 * start-time and player identifiers.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestClientInfo
import ag.obraria.sdk.model.core.StartTimeType

/**
 * Player ids fill two slots in each of two teams, and every slot may be null; only the id,
 * start-time type list and live-scoring flag are non-null.
 */
data class TennisContestClientInfo(
        override val id: Long,
        override val contest: Contest?,
        val tournamentInfo: TennisTournamentInfo?,
        val startTime: Long?,
        val tournamentCustomId: String?,
        val tournamentName: String?,
        val court: String?,
        val courtNumber: Int?,
        val startTimeTypes: List<StartTimeType>,
        val isLiveScoringProvided: Boolean,
        val courtDisplayOrder: Int?,
        val player1Team1CustomId: Long?,
        val player2Team1CustomId: Long?,
        val player1Team2CustomId: Long?,
        val player2Team2CustomId: Long?,
        val customId: String?
) : ContestClientInfo()
