/*
 * Fetches the people who held the given roles in a match and maps them to a PeopleResult. The
 * request includes people, so each role entry's person reference can be looked up in the same
 * feed. An error yields a PeopleResult carrying the message, the cause and the unchanged paging.
 * Otherwise each role is paired with its included person and mapped together with the role and
 * bib.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRole
import ag.obraria.mobile.sdk.synergysports.network.persons.DatacoreRolesInMatchUseCase
import obraria.mobile.sdk.synergysports.mapping.CompetitorMapper
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude

internal suspend fun CompetitorController.getRolesInMatch(
    matchId: String,
    teamId: String?,
    roles: List<PersonRole>,
    paging: PagingParams,
): PeopleResult {
    // teamId may be null and is forwarded as is.
    val datacoreResult = DatacoreRolesInMatchUseCase(
        DatacoreRolesInMatchUseCase.RequestParams(
            matchId = matchId,
            teamId = teamId,
            roles = roles,
            paging = paging,
            includes = listOf(Endpoint.PEOPLE),
        ),
    ).execute()

    val roleError = datacoreResult.error

    if (roleError != null) {
        // The fallback message lists the requested roles through the list's toString.
        return PeopleResult(
            error = roleError.getMessageOrDefault("Failed to fetch people in match '$matchId' for roles '$roles'"),
            nextPage = paging,
            cause = roleError.cause,
        )
    }

    // Reached only when there is no error, so the data is read as a role feed.
    val feed = datacoreResult.data as DatacoreFeed<DatacoreRole>
    // mapNotNull drops any role whose person is missing from the includes, so a page of 10 roles
    // with 2 unresolved persons yields 8 people.
    val results = feed.data.mapNotNull { role ->
        // resolve the referenced person from the feed's included entities
        val person = feed.includes.resolveInclude<DatacorePerson>(this, role.person)
        person?.let {
            CompetitorMapper.mapPerson(
                it,
                role = role.role,
                bib = role.bib,
            )
        }
    }
    // Paging is taken from the feed rather than from the filtered list, so dropped entries do not
    // shift the next page.
    return PeopleResult(
        results,
        feed.toPageResult(paging),
    )
}
