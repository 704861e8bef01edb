package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetSeason

/**
 * Decoded with kotlinx.serialization; both properties lack defaults, so decoding fails when either
 * is absent.
 */
@Serializable
data class FishnetStatsSeasonReferees(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * The four properties have no defaults and must appear in every entry.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String,
    ){
        /**
         * Both fields default to null, so a payload may omit either one without failing to decode.
         */
        @Serializable
        data class Data(
            val referees: Map<Long, FishnetPlayer>? = null,
            val season: FishnetSeason? = null,
        )

    }
}
