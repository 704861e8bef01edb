/*
 * Carries an optional list of Identifiable items plus error text, the next PagingParams, timing, a
 * cache flag and a Throwable cause through the ApiResult contract.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.model.match.event.Identifiable

data class EventsResult(
    override val data: List<Identifiable>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<List<Identifiable>> {

    /**
     * Falls back to the default only when data is null, so an empty list is returned as it is.
     */
    override fun dataOrDefault(default: List<Identifiable>): List<Identifiable> = data ?: default
}
