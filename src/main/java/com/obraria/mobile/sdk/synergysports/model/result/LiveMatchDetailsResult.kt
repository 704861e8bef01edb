/*
 * Wraps live match details in the ApiResult shape, with a second constructor that copies timing
 * and cache status from a ResultMeta.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails

data class LiveMatchDetailsResult(
    override val data: LiveMatchDetails? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<LiveMatchDetails> {

    /**
     * Builds a result from data plus meta: error, nextPage, time and cause stay null, and only
     * generationTime and fromCache are read from meta.
     */
    constructor(data: LiveMatchDetails?, meta: ResultMeta) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )
}
