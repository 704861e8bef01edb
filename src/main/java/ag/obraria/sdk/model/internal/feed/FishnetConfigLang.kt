/*
 * Serializable model of a feed response: a query URL plus documents, each holding an event string,
 * two Long fields and a list of language entries.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCountry
import kotlinx.serialization.Serializable

@Serializable
data class FishnetConfigLang(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: List<Language>,
        val event: String
    ) {
        /**
         * When decoding, every field except cc is required; cc defaults to null, so entries that
         * omit it still decode.
         */
        @Serializable
        data class Language(
            val _doc: String,
            val _id: Long,
            val cc: FishnetCountry? = null,
            val isocode: String,
            val name: String,
            val nativename: String
        )
    }
}
