/*
 * Holds a list of MatchTeamStats as an ApiResult, with payload, error, paging, timing and cache
 * fields, built directly or from ResultMeta.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats

data class MatchTeamStatsResult(
    override val data: List<MatchTeamStats>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<List<MatchTeamStats>> {
    /**
     * Only generationTime and fromCache are copied from meta; error, nextPage, time and cause stay
     * null.
     */
    constructor(
        data: List<MatchTeamStats>?,
        meta: ResultMeta
    ) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )
}
