/*
 * Carries one season with optional error text, paging, timing and cache flag, each defaulting to
 * null or false when not given.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competition.Season

data class SeasonResult(
    override val data: Season? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<Season> {

    /**
     * Returns nextPage as stored, so it is null unless a caller supplied one.
     */
    override fun getNextPageToken(): PagingParams? = nextPage
}
