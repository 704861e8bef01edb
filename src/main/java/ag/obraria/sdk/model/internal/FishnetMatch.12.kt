package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Odds stay a raw JsonElement, so any JSON shape decodes here; it is never turned into OddsType
 * automatically.
 */
@Serializable
data class FishnetMatch(
    val p: String? = null,
    val odds: JsonElement? = null,
    val probabilities: Probabilities? = null
) {

    /**
     * Fields without defaults must be present, or kotlinx decoding throws; draw may be absent.
     */
    @Serializable
    data class OddsType(
        val _doc: String,
        val _mid: Long,
        val bookmaker: FishnetBookmaker,
        val closingtime: String? = null,
        val home: OddsOutcome,
        val away: OddsOutcome,
        val draw: OddsOutcome? = null,
        val type: String,
        val oddstypeid: Long? = null,
        val exchange: Boolean,
        val key: String,
        val extra: String? = null
    ) {

        @Serializable
        data class OddsOutcome(
            val odds: Double,
            val tbid: Long? = null,
            val oddsfieldid: Long? = null,
            val change: String? = null
        )
    }

    /**
     * Draw has a default of null, so it may be missing.
     */
    @Serializable
    data class Probabilities(
        val away: Double,
        val home: Double,
        val draw: Double? = null
    )
}
