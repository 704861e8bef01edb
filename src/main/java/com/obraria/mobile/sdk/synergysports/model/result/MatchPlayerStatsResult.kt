/*
 * Holds per-player match statistics as an ApiResult, where every field is optional. The secondary
 * constructor builds a result straight from a ResultMeta, so callers can pass the response's
 * metadata as a whole instead of unpacking its paging, timing and cache fields one by one.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.MatchPlayerStats

/**
 * Nothing here checks data, so a null list and an empty list are passed through unchanged.
 */
data class MatchPlayerStatsResult(
    override val data: List<MatchPlayerStats>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null) : ApiResult<List<MatchPlayerStats>> {

    // Paging and timing info are taken from the response meta; error and cause stay unset.
    constructor (data: List<MatchPlayerStats>?, meta: ResultMeta) : this(
        data = data,
        nextPage = meta.nextPage,
        time = meta.time,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )
}
