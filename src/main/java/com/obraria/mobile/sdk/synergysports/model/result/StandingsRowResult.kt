/*
 * Wraps one standings row or an error and its cause, together with paging, timing and cache
 * metadata. Since every property is optional, a result can hold data, an error, both or neither.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.StandingsRow

data class StandingsRowResult(
    override val data: StandingsRow? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ObjectResult<StandingsRow> {
    /**
     * Takes nextPage, time, generationTime and fromCache from meta and leaves error and cause
     * null.
     */
    constructor(data: StandingsRow?, meta: ResultMeta) : this(
        data, nextPage = meta.nextPage, time = meta.time, generationTime = meta.generationTime, fromCache = meta.fromCache
    )

    /**
     * Returns data when it is not null and otherwise the given default.
     */
    override fun dataOrDefault(default: StandingsRow): StandingsRow = data?: default
}
