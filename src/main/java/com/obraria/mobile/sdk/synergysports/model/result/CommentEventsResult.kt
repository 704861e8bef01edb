/*
 * Wraps a nullable list of comment events with error, paging, timing and cache fields as an
 * ApiResult, and can also be built from data plus a ResultMeta.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent

/**
 * Result holding a list of comment events.
 */
data class CommentEventsResult(
    override val data: List<CommentEvent>? = null,

    override val error: String? = null,

    override val nextPage: PagingParams? = null,

    override val time: String? = null,

    override val generationTime: Double? = null,

    override val fromCache: Boolean = false,

    override val cause: Throwable? = null,
) : ApiResult<List<CommentEvent>> {

    /**
     * Copies only generationTime and fromCache from meta; error, nextPage, time and cause stay
     * null.
     */
    constructor(
        data: List<CommentEvent>?,
        meta: ResultMeta
    ) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )
}
