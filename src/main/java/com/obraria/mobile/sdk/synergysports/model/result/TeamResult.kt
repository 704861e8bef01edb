package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.Team

/**
 * Result for a single team.
 */
data class TeamResult(
    override val data: Team? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<Team> {

    /**
     * Creates a TeamResult from raw data and metadata.
     *
     * @param data The team data.
     * @param meta Metadata supplying the generation time and cache flag.
     */
    constructor(data: Team?, meta: ResultMeta) : this(
        data = data,
        error = null,
        nextPage = null,
        time = null,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache,
        cause = null
    )

    /**
     * Returns the team data or default if not available.
     *
     * @param fallback The default value to return if data is not available.
     * @return The data or fallback.
     */
    override fun competitorDataOrDefault(fallback: Team): Team = data ?: fallback
}
