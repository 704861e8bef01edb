/*
 * Describes, as kotlinx.serialization classes, a decoded season summary response: a list of Doc
 * entries plus the query URL. Each Doc wraps one Data payload, and Data can carry a Headers
 * object, so decoding goes from the outer class down through Doc and Data to Headers.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetCompetitor
import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetHeaderItem
import ag.obraria.sdk.model.internal.FishnetSport
import ag.obraria.sdk.model.internal.FishnetStatus
import ag.obraria.sdk.model.internal.FishnetTeam

/**
 * Both properties have no default, so input missing either one fails to decode with a
 * SerializationException.
 */
@Serializable
data class FishnetSeasonSummary(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    /**
     * Every property here is required; a Doc without data, _dob, event or _maxage fails to decode.
     */
    @Serializable
    data class Doc(
        val data: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long,
    ) {
        /**
         * Only _doc and _id are required; any other field absent from the input decodes to null
         * through its default.
         */
        @Serializable
        data class Data(
            val competitors: List<FishnetCompetitor>? = null,
            val _doc: String,
            val enddate: FishnetDateTime? = null,
            val headers: Headers? = null,
            val _id: Long,
            val matchstatus: String? = null,
            val name: String? = null,
            val parentsport: FishnetSport? = null,
            val sport: FishnetSport? = null,
            val sportid: Int? = null,
            val startdate: FishnetDateTime? = null,
            val status: FishnetStatus? = null,
            val teams: List<FishnetTeam>? = null,
            val type: Int? = null,
            val virtual: Boolean? = null,
        )

        /**
         * Either list may be missing and then stays null.
         */
        @Serializable
        data class Headers(
            val competitors: List<FishnetHeaderItem>? = null,
            val teams: List<FishnetHeaderItem>? = null,
        )
    }
}
