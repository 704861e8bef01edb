/*
 * Serializable error payload: a query URL and a list of documents, each carrying an event, two
 * numeric fields and nested error details.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetException(
    val queryUrl: String,
    val doc: List<Doc>,
) {
    @Serializable
    data class Doc(
        val event: String,
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
    ) {
        /**
         * Every property except query is required when decoding; query defaults to null, so input
         * without that key still deserializes.
         */
        @Serializable
        data class Data(
            val _doc: String,
            val message: String,
            val code: Int,
            val name: String,
            val query: String? = null,
        )
    }
}
