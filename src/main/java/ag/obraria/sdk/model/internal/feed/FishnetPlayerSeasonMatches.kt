/*
 * Decodes a feed response into docs, each pairing an event name and two Long fields with an
 * optional match, player, season and translation payload.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTranslation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
data class FishnetPlayerSeasonMatches(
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
        /**
         * Every field defaults to null, so docs lacking any of these keys still decode.
         */
        @Serializable
        data class Data(
            val matches: List<FishnetMatch>? = null,
            val player: FishnetPlayer? = null,
            val season: FishnetSeason? = null,
            val total: JsonObject? = null,
            val translations: Map<String, FishnetTranslation>? = null,
        )
    }
}
