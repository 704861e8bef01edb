package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonRoster
import ag.obraria.mobile.sdk.synergysports.network.teams.DatacoreTeamSeasonRosterUseCase
import obraria.mobile.sdk.synergysports.mapping.CompetitorMapper
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import ag.obraria.mobile.sdk.synergysports.util.parse

/**
 * Fetches one team's season roster as people. Entries whose person is absent from includes are
 * skipped.
 */
internal suspend fun CompetitorController.getRoster(
    seasonId: String,
    teamId: String,
    paging: PagingParams,
): PeopleResult {
    // PEOPLE includes feed the person lookup below. Without them the result would be empty.
    val rosterResult = DatacoreTeamSeasonRosterUseCase(
        DatacoreTeamSeasonRosterUseCase.RequestParams(
            seasonId = seasonId,
            teamId = teamId,
            paging = paging,
            includes = listOf(Endpoint.PEOPLE),
        ),
    ).execute()

    val rosterError = rosterResult.peekError()

    // Failure returns no data and keeps the requested paging as the current page.
    if (rosterError != null) {
        return PeopleResult(
            message = rosterError.getMessageOrDefault("Failed to fetch roster for team '$teamId' in season '$seasonId'"),
            currentPage = paging,
            innerException = rosterError.getCauseValue(),
        )
    }

    // Only reached without an error, so the data is read as a season roster feed.
    val feed = rosterResult.peekData() as DatacoreFeed<DatacoreSeasonRoster>
    // Results can be shorter than the page's roster entries when a person cannot be resolved.
    val results = feed.data.mapNotNull { roster ->
        val person_ = roster.getPersonResource()
        // resolve the referenced person from the feed's included entities
        val person = feed.includes?.getEntities()?.get(person_.getResourceTypeValue())
            ?.get(person_.getIdValue())?.parse<DatacorePerson>()
        person?.let {
            CompetitorMapper.mapPerson(
                it,
                roster.getExternalId(),
                bib = roster.getPosition(),
            )
        }
    }
    return PeopleResult(
        data = results,
        currentPage = feed.toPageResult(paging),
    )
}
