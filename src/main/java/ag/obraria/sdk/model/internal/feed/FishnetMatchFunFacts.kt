/*
 * Serializable model of a nested feed response: docs plus a query URL, each doc carrying an event
 * and a data block of typed fact sentences and plain string fun facts.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class FishnetMatchFunFacts(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val _id: Long,
            val facts: List<Fact>,
            val funfacts: List<String>
        ) {
            /**
             * No field has a default, so decoding a fact fails unless all three keys are present.
             */
            @Serializable
            data class Fact(
                val _id: Long,
                val _typeid: Long,
                val sentence: String
            )
        }
    }
}
