/*
 * Models a feed response for kotlinx.serialization: a query URL and a list of documents, each
 * wrapping a payload of an optional country and its teams.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCountry
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

@Serializable
data class FishnetCountryNationalTeams(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val data: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long,
    ) {
        /**
         * Both fields default to null, so a payload missing either key still decodes, while the
         * enclosing classes' fields have no defaults and must be present.
         */
        @Serializable
        data class Data(
            val country: FishnetCountry? = null,
            val teams: List<FishnetTeam>? = null,
        )
    }
}
