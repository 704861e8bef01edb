/*
 * Carries the outcome of a season-list request: the seasons or an error message and cause, plus
 * paging, timing and cache metadata. Every property is optional, and fromCache defaults to false.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competition.Season

data class SeasonsResult(
    override val data: List<Season>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null,
) : ObjectResult<List<Season>> {
    /**
     * Falls back to default only when data is null. An empty list counts as data and is returned
     * as is.
     */
    override fun dataOrDefault(default: List<Season>): List<Season> = data?: default
}
