package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both fields default to null, so payloads missing either key still decode; odds stays raw JSON.
 */
@Serializable
internal data class FishnetMatch(
    private val p: String? = null,
    private val odds : JsonElement? = null
) {
    /**
     * Decoding fails without home or away; draw may be absent.
     */
    @Serializable
    internal data class BestOdds(
        val oddstypeid: Long,
        val home: TeamOdds,
        val away: TeamOdds,
        val draw: TeamOdds? = null
    ) {
        @Serializable
        internal data class TeamOdds(
            val odds: Double,
            val bookmaker: FishnetBookmaker
        )
    }
}
