/*
 * Serializable optional Latin and local place and short names; fields missing from JSON decode as
 * null.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
data class DatacoreAdditionalNames(
    val namePlaceLatin: String? = null,
    val namePlaceLocal: String? = null,
    val nameShortLatin: String? = null,
    val nameShortLocal: String? = null,
)
