/*
 * Error model decoded with kotlinx.serialization; nested errors reuse this same type, so decoding
 * recurses.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreError(
    val code: Int,
    val errors: List<DatacoreError> = emptyList(),
    val message: String,
    val reason: String? = null,
    val rowNumber: Int? = null
)
