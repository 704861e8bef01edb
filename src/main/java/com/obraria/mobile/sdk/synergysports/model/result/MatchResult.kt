/*
 * Holds one Match as an ApiResult, with error text, paging, timing, cache flag and cause; every
 * property has a default, so a failure can set just error.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import ag.obraria.mobile.sdk.synergysports.model.match.Match

data class MatchResult(
    override val data: Match? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<Match> {
    /**
     * Copies only generationTime and fromCache from meta; the remaining fields keep their null
     * defaults.
     */
    constructor(
        data: Match?,
        meta: ResultMeta
    ) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )
}
