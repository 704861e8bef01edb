/*
 * Holds a list of season team stats with the same optional error, paging, timing and cache fields,
 * plus a secondary constructor that copies timing and cache flag from response metadata.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.SeasonTeamStats

data class SeasonTeamStatsResult(
    override val data: List<SeasonTeamStats>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<List<SeasonTeamStats>> {

    // Takes generation time and cache flag from the response metadata
    constructor(data: List<SeasonTeamStats>?, meta: ResultMeta) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )

    /**
     * Returns nextPage as stored; the metadata constructor leaves it unset, so results built that
     * way report null here.
     */
    override fun getNextPageToken(): PagingParams? = nextPage

}
