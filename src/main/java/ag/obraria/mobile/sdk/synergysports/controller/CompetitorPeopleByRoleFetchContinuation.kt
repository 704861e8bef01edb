package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.persons.DatacoreRolesUseCase
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import obraria.mobile.sdk.synergysports.mapping.CompetitorMapper

internal suspend fun CompetitorController.fetchPeopleByRole(
    teamId: String?,
    seasonId: String?,
    roles: List<PersonRole>,
    paging: PagingParams,
): PeopleResult {
    val networkRequest = DatacoreRolesUseCase(
        params = DatacoreRolesUseCase.RequestParams(
            teamId = teamId,
            seasonId = seasonId,
            roles = roles,
            paging = paging,
            includes = listOf(Endpoint.PEOPLE),
        )
    )

    val response = networkRequest.execute()

    // As in fetchPeople, an error echoes the requested paging back unchanged.
    response.errorOrNull()?.let { error ->
        return PeopleResult(
            nextPage = paging,
            error = error.getMessageOrDefault("Failed to fetch people by roles '$roles'"),
            cause = error.cause,
        )
    }

    val data = response.dataOrNull()!!

    return PeopleResult(
        data.data.mapNotNull {
            // Role entries carry only a person reference plus role and bib, so the person itself
            // is looked up in the included data. Entries whose person is absent are dropped, so
            // people can be shorter than the feed data while pageResult is still built from the whole
            // response.
            data.includes.resolveInclude<DatacorePerson>(this, it.person)?.let { person ->
                CompetitorMapper.mapPerson(person, role = it.role, bib = it.bib)
            }
        },
        data.toPageResult(paging = paging),
    )
}
