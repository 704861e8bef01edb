/*
 * Wraps a list of per-player match competitor stats as an ApiResult, which holds either data or an
 * error with its cause, plus paging and timing details. The secondary constructor builds a result
 * with no error from the list and a ResultMeta.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitorPlayerStats

data class MatchCompetitorPlayerStatsResult(
    override val data: List<MatchCompetitorPlayerStats>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null,
) : ApiResult<List<MatchCompetitorPlayerStats>> {

    /**
     * Falls back to default only when data is null; an empty list is returned as it is.
     */
    override fun getDataOrDefault(default: List<MatchCompetitorPlayerStats>) = this.data ?: default

    /**
     * Copies nextPage, time, generationTime and fromCache from meta, and leaves error and cause
     * null.
     */
    constructor(
        competitors: List<MatchCompetitorPlayerStats>?,
        meta: ResultMeta
    ) : this(competitors,
        null,
        meta.nextPage,
        meta.time,
        meta.generationTime,
        meta.fromCache,
        null)

}
