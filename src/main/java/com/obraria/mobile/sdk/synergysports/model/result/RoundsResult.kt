package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competition.Round

/**
 * Result holder for [Round] requests.
 */
data class RoundsResult(
    override val data: List<Round>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null,
) : ApiResult<List<Round>> {
    /** Returns payload when available, otherwise [default]. */
    override fun getOrDefault(default: List<Round>): List<Round> = data ?: default
}
