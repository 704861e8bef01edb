/*
 * Serializable shape of a feed response: a query URL plus docs, each holding an event string, two
 * Long fields and a match with its comment phrases.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetComment
import ag.obraria.sdk.model.internal.FishnetMatch

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
data class FishnetMatchPhrases(
    val doc: List<Doc>,
    val queryUrl: String
){
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val match: FishnetMatch,
            val owncommentary: Boolean,
            val phrases: List<FishnetComment>
        )
    }
}
