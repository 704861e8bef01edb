/*
 * Carries a list of match events as an ApiResult, with the same error, paging and timing fields.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent

data class MatchEventsResult(
    override val data: List<MatchEvent>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null,
) : ApiResult<List<MatchEvent>> {

    /**
     * An empty list is kept; default is used only for null data.
     */
    override fun getDataOrDefault(default: List<MatchEvent>) = this.data ?: default

    /**
     * Sets no error or cause and copies only generationTime and fromCache from meta, so nextPage
     * and time stay null.
     */
    constructor(
        events: List<MatchEvent>?,
        meta: ResultMeta
    ) : this(events,
        null,
        null,
        null,
        meta.generationTime,
        meta.fromCache,
        null)

}
