package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.persons.PersonsUseCase
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import obraria.mobile.sdk.synergysports.mapping.toPerson

internal suspend fun CompetitorController.fetchPeople(
    playerIds: List<String>,
    paging: PagingParams,
): PeopleResult {
    val networkRequest = PersonsUseCase(
        requestParams = PersonsUseCase.RequestParams(
            ids = playerIds,
            pagingParams = paging,
        )
    )

    val response = networkRequest.execute()

    // On error the requested paging is returned unchanged, so callers still know which page
    // failed.
    response.peekError()?.let {
        return PeopleResult(
            pageResult = paging,
            message = it.getMessageOrDefault("Failed to fetch people '$playerIds'"),
            cause = it.cause
        )
    }

    val data = response.peekData()

    // Each returned item maps to exactly one person, in response order.
    return PeopleResult(
        people = data.data.map { it.toPerson() },
        pageResult = data.toPageResult(paging)
    )
}
