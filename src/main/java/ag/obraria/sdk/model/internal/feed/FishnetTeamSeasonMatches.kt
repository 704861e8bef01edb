/*
 * Serializable models for a feed response: a list of docs, each holding a string-keyed map of
 * FishnetMatch objects plus event and age metadata.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FishnetTeamSeasonMatches(
    val doc: List<Doc> = emptyList(),
    val queryUrl: String = ""
) {
    /**
     * Every property has a default, so kotlinx decoding accepts JSON that omits any field,
     * yielding empty strings, zero or empty collections.
     */
    @Serializable
    data class Doc(
        val `data`: Data = Data(),
        @SerialName("_dob")
        val dob: Int = 0,
        val event: String = "",
        @SerialName("_maxage")
        val maxage: Int = 0
    ) {
        @Serializable
        data class Data(
            val matches: Map<String, FishnetMatch> = emptyMap()
        )
    }
}
