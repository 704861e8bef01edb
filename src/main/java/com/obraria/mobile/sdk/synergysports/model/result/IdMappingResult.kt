/*
 * Wraps an IdMapping response in the ApiResult shape, carrying the payload, error text, next-page
 * parameters, timing and cache status.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.IdMapping
import obraria.mobile.sdk.synergysports.model.common.PagingParams

/**
 * Every property defaults to null, except fromCache, which defaults to false.
 */
data class IdMappingResult(
    override val data: IdMapping? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<IdMapping>
