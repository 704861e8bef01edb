package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.SeasonPlayerStats

/**
 * Result holder for [SeasonPlayerStats] requests.
 */
data class SeasonPlayerStatsResult(
    override val data: List<SeasonPlayerStats>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null,
) : ApiResult<List<SeasonPlayerStats>> {
    /**
     * Builds a result taking generation time and cache flag from [meta].
     */
    constructor(
        data: List<SeasonPlayerStats>?,
        meta: ResultMeta,
    ) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache,
    )

    /** Returns payload when available, otherwise [default]. */
    override fun getOrDefault(default: List<SeasonPlayerStats>): List<SeasonPlayerStats> = data ?: default
}
