/*
 * Carries an optional HeadToHead with the ApiResult error, paging, timing, cache and cause fields;
 * the secondary constructor builds it from a ResultMeta and leaves error, nextPage, time and cause
 * null.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead

data class H2HResult(
    override val data: HeadToHead? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<HeadToHead?> {
    // Takes the generation time and cache flag from the response metadata.
    constructor(
        data: HeadToHead?,
        meta: ResultMeta
    ) : this(
        data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache,
    )

    /**
     * The type argument is nullable, so a null default is allowed and this can still return null
     * when data is null.
     */
    override fun dataOrDefault(default: HeadToHead?): HeadToHead? = data ?: default
}
