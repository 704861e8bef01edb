/*
 * Result metadata: next page, timing and whether it came from cache.
 */
package obraria.mobile.sdk.synergysports.model.common

public data class ResultMeta(
    val nextPage: PagingParams?,
    val time: String?,
    val generationTime: Double?,
    val fromCache: Boolean,
)
