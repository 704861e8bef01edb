/*
 * Fetches people by ID with the caller's paging, as an extension on CompetitorController, and maps
 * each returned person to a model or returns an error result.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.persons.PersonsUseCase
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import obraria.mobile.sdk.synergysports.mapping.CompetitorMapper

internal suspend fun CompetitorController.fetchPeople(
    playerIds: List<String>,
    paging: PagingParams,
): PeopleResult {
    val networkRequest = PersonsUseCase(
        params = PersonsUseCase.RequestParams(
            personIds = playerIds,
            paging = paging,
        )
    )

    val response = networkRequest.execute()

    // On error, nextPage is the caller's unchanged paging and no people are set.
    response.errorOrNull()?.let {
        return PeopleResult(
            nextPage = paging,
            error = it.getMessageOrDefault("Failed to fetch people '$playerIds'"),
            cause = it.cause
        )
    }

    val data = response.dataOrNull()!!

    // Every person in the feed data is mapped, so unlike fetchPeopleByRole no entry is dropped.
    return PeopleResult(
        data.data.map { CompetitorMapper.toPersonModel(it) },
        data.toPageResult(paging)
    )
}
