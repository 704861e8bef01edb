package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams

/**
 * Result wrapper whose payload may be of any type.
 *
 * @property data Optional response payload of any type.
 * @property error Optional error message.
 * @property nextPage Optional pagination parameters for retrieving the next page of results.
 * @property time Optional raw time string.
 * @property generationTime Optional numeric generation time.
 * @property fromCache True if the response data was served from cache.
 * @property cause Optional [Throwable] representing the underlying failure cause, if any.
 */
data class AnyResult(
    override val data: Any? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<Any?> {

    /**
     * Returns the data payload, or [defaultValue] if no data is available.
     */
    override fun dataOrDefault(defaultValue: Any?): Any? = data ?: defaultValue
}
