/*
 * These extensions turn a season, contest, team or tournament into a flow of its summary by asking
 * SRSDK.protoDS to track it by id, with sportType and, for teams, a season id. Generic variants
 * for season, team and tournament drop null emissions with filterNotNull, while Contest returns
 * the tracked flow as it comes. Tennis variants reuse the same tracking calls and cast the
 * resulting flow to the tennis summary type.
 */
package ag.obraria.sdk.model.internal.dto

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.SeasonSummary
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.core.TournamentSummary
import ag.obraria.sdk.model.sports.tennis.TennisContestSummary
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import ag.obraria.sdk.model.sports.tennis.TennisStage
import ag.obraria.sdk.model.sports.tennis.TennisTeam
import ag.obraria.sdk.model.sports.tennis.TennisTeamSummary
import ag.obraria.sdk.model.sports.tennis.TennisTournamentSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

internal fun Season.subscribeInternal(): Flow<SeasonSummary> =
    SRSDK.protoDS.trackSeasonSummary(id).filterNotNull()

/**
 * The cast is unchecked, so element types are not verified when the flow is built, only when
 * elements are used as TennisContestSummary.
 */
@Suppress("UNCHECKED_CAST")
internal fun TennisMatch.subscribeInternalTennis(): Flow<TennisContestSummary> =
    SRSDK.protoDS.trackContestSummary(sportType, id) as Flow<TennisContestSummary>

internal fun Contest.subscribeInternal(): Flow<ContestSummary> =
    SRSDK.protoDS.trackContestSummary(sportType, id)

@Suppress("UNCHECKED_CAST")
internal fun TennisTeam.subscribeInternalTennis(seasonId: Int?): Flow<TennisTeamSummary> =
    SRSDK.protoDS.trackTeamSummary(sportType, id, null, seasonId) as Flow<TennisTeamSummary>

/**
 * A null seasonId is passed through to trackTeamSummary unchanged.
 */
internal fun Team.subscribeInternal(seasonId: Int?): Flow<TeamSummary> =
    SRSDK.protoDS.trackTeamSummary(sportType, id, null, seasonId).filterNotNull()

@Suppress("UNCHECKED_CAST")
internal fun TennisStage.subscribeInternalTennis(): Flow<TennisTournamentSummary> =
    SRSDK.protoDS.trackTournamentSummary(id, sportType) as Flow<TennisTournamentSummary>

internal fun Tournament.subscribeInternal(): Flow<TournamentSummary> =
    SRSDK.protoDS.trackTournamentSummary(id, sportType).filterNotNull()
