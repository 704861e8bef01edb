package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import ag.obraria.mobile.sdk.synergysports.model.match.Venue

/**
 * Result wrapper for venue data.
 */
data class VenueResult(
    override val data: Venue? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<Venue?> {

    /**
     * Creates a result from a venue and the generation time and cache flag of [meta].
     *
     * @param venue Optional venue payload.
     * @param meta Meta information for the result.
     */
    constructor(venue: Venue?, meta: ResultMeta) : this(data = venue, generationTime = meta.generationTime, fromCache = meta.fromCache)

    /**
     * Returns the venue data, or [defaultValue] if no data is available.
     */
    override fun dataOrDefault(defaultValue: Venue?): Venue? = data ?: defaultValue
}
