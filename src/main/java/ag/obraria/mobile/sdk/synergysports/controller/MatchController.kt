package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreSeasonMatchesUseCase
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreTeamMatchesUseCase
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.mapping.mapMatch
import com.obraria.mobile.sdk.synergysports.model.result.CommentEventsResult
import com.obraria.mobile.sdk.synergysports.model.result.EventsResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchEventsResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchesResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class MatchController {

    suspend fun getTeamMatches(
        teamId: String,
        seasonId: String?,
        startesAfter: Long?,
        startesBefore: Long?,
        onlyWithStatus: List<MatchStatus>?,
        pagingSettings: PagingParams
    ): MatchesResult = withContext(Dispatchers.IO) {
        // Teams and seasons are requested as includes so that mapMatch can resolve them from
        // feed.includes. When the handle block runs, it returns the error result from withContext,
        // skipping the mapping below.
        val feed = DatacoreTeamMatchesUseCase(
            DatacoreTeamMatchesUseCase.RequestParams(
                teamId,
                seasonId,
                startesAfter,
                startesBefore,
                onlyWithStatus,
                pagingSettings,
                listOf(Endpoint.TEAMS, Endpoint.SEASONS)
            )
        ).execute().handle { return@withContext MatchesResult(errorMessage = buildErrorMessage("Failed to fetch matches for team '", teamId, "'", it), request = pagingSettings, causeValue = it.causeValue) }
        val matches = feed.dataList.map { datacoreMatch ->
            datacoreMatch.mapMatch(this@MatchController, feed.includes)
        }
        // The page result is derived from the feed together with the paging settings that were
        // sent.
        MatchesResult(matches, feed.toPageResult(pagingSettings))
    }

    suspend fun getMatchesForSeason(
        seasonId: String,
        startesAfter: Long?,
        startesBefore: Long?,
        matchWeekId: String?,
        pagingSettings: PagingParams
    ): MatchesResult = withContext(Dispatchers.IO) {
        // Same request shape as getTeamMatches, scoped to a season and optional match week; the
        // handle block likewise returns early with an error result.
        val feed = DatacoreSeasonMatchesUseCase(
            DatacoreSeasonMatchesUseCase.RequestParams(
                seasonId,
                startesAfter,
                startesBefore,
                matchWeekId,
                pagingSettings,
                listOf(Endpoint.TEAMS, Endpoint.SEASONS)
            )
        ).execute().handle { return@withContext MatchesResult(errorMessage = buildErrorMessage("Failed to fetch matches for season '", seasonId, "'", it), request = pagingSettings, causeValue = it.causeValue) }
        val matches = feed.dataList.map { datacoreMatch ->
            datacoreMatch.mapMatch(this@MatchController, feed.includes)
        }
        MatchesResult(matches, feed.toPageResult(pagingSettings))
    }

    suspend fun getTimelineWithCommentary(
        matchId: String,
        includeHeaders: Boolean
    ): EventsResult = withContext(Dispatchers.IO) {
        // Events and comments load concurrently inside this scope; both are awaited before either
        // result is used.
        val eventsLoader: Deferred<MatchEventsResult> = async {
            getMatchEvents(matchId, includeHeaders)
        }
        val commentsLoader: Deferred<CommentEventsResult> = async {
            getMatchComments(matchId)
        }
        val eventsResult = eventsLoader.await()
        val CommentData = commentsLoader.await()
        // A partial failure is not an error: only when both loads fail is an error returned,
        // carrying the events error. If just one fails, its side contributes nothing and the
        // other's data is returned alone.
        if (eventsResult.errorMessage != null && CommentData.errorMessage != null) return@withContext EventsResult(errorMessage = eventsResult.errorMessage, request = null, causeValue = eventsResult.causeValue)
        // Ordered by time; at equal times match events come before comments
        val data = (eventsResult.data.orEmpty() + CommentData.data.orEmpty()).sortedWith(
            compareBy({ it.timestamp }, { it !is MatchEvent })
        )
        EventsResult(data)
    }

}
