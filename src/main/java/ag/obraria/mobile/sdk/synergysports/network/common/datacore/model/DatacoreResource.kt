/*
 * Serializable pair that identifies a resource by its id and its resource type string.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
data class DatacoreResource(
    val id: String,
    val resourceType: String,
)
