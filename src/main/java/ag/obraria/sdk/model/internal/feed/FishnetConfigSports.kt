/*
 * Kotlinx-serializable sports config feed response: a query URL plus documents, each holding
 * FishnetSport entries.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSport
import kotlinx.serialization.Serializable

@Serializable
data class FishnetConfigSports(
    val doc: List<Data>,
    val queryUrl: String,
) {
    /**
     * Without SerialName annotations, these property names, underscores included, are the
     * serialized keys.
     */
    @Serializable
    data class Data(
        val _configid: String,
        val _dob: Long,
        val _maxage: Long,
        val data: List<FishnetSport>,
        val event: String,
    )
}
