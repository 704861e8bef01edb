package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.StandingsRow

/**
 * Model representing data for a standings table
 *
 * The data is the list of [StandingsRow] entries of the table.
 */
data class StandingsTableResult(
    override val data: List<StandingsRow>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<List<StandingsRow>> {
    /**
     * Builds a result from the response metadata; error and cause stay null.
     */
    constructor(data: List<StandingsRow>?, meta: ResultMeta) : this(
        data = data,
        error = null,
        nextPage = meta.nextPage,
        time = meta.time,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache,
        cause = null
    )
}
