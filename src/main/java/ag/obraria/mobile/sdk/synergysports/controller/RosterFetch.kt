/*
 * Fetches one team's roster for a season and maps each roster entry to a person in a PeopleResult.
 * Roster entries carry a person reference, so the request includes people. Each entry's person is
 * resolved from the feed's includes before CompetitorMapper.mapPerson receives it with the
 * roster's bib and position. An error short-circuits into a PeopleResult that keeps the requested
 * paging.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonRoster
import ag.obraria.mobile.sdk.synergysports.network.teams.DatacoreTeamSeasonRosterUseCase
import obraria.mobile.sdk.synergysports.mapping.CompetitorMapper
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude

internal suspend fun CompetitorController.getRoster(
    seasonId: String,
    teamId: String,
    paging: PagingParams,
): PeopleResult {
    val rosterResult = DatacoreTeamSeasonRosterUseCase(
        DatacoreTeamSeasonRosterUseCase.RequestParams(
            seasonId = seasonId,
            teamId = teamId,
            paging = paging,
            includes = listOf(Endpoint.PEOPLE),
        ),
    ).execute()

    val rosterError = rosterResult.errorOrNull()

    // The fallback message names both the team and the season, so it is still useful when the
    // error has no message of its own.
    if (rosterError != null) {
        return PeopleResult(
            error = rosterError.getMessageOrDefault("Failed to fetch roster for team '$teamId' in season '$seasonId'"),
            nextPage = paging,
            cause = rosterError.cause,
        )
    }

    val feed = rosterResult.dataOrNull() as DatacoreFeed<DatacoreSeasonRoster>
    // An entry whose person cannot be resolved is skipped, so the result may be shorter than the
    // roster page.
    val results = feed.data.mapNotNull { roster ->
        // resolve the referenced person from the feed's included entities
        val person = feed.includes.resolveInclude<DatacorePerson>(this, roster.person)
        person?.let {
            // No role argument is passed, so mapPerson's default value for role applies.
            CompetitorMapper.mapPerson(
                it,
                bib = roster.bib,
                position = roster.position,
            )
        }
    }
    // Page info comes from the feed and the requested paging, not from the count of mapped people.
    return PeopleResult(
        results,
        feed.toPageResult(paging),
    )
}
