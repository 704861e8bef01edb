/*
 * Feed metadata returned to callers; unlike the time fields, fromCache always holds a value.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

public data class ResponseMetadata(
    val time: String?,
    val generationTime: Double?,
    val fromCache: Boolean
)
