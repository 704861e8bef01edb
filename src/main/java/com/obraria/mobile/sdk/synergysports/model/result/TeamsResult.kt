package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.Team

/**
 * Result for a list of teams.
 */
data class TeamsResult(
    override val data: List<Team>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<List<Team>> {

    /**
     * Creates a TeamsResult from raw data and metadata.
     *
     * @param data The list of team data.
     * @param meta Metadata containing paging, timing, and cache information.
     */
    constructor(data: List<Team>?, meta: ResultMeta) : this(
        data = data,
        error = null,
        nextPage = meta.nextPage,
        time = meta.time,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache,
        cause = null
    )

    /**
     * Returns the list of teams or a fallback value.
     * @param fallback The default value to return if data is not available.
     * @return The data or fallback.
     */
    override fun competitorDataOrDefault(fallback: List<Team>): List<Team> = data ?: fallback
}
