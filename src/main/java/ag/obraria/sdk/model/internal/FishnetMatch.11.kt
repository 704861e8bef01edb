package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Only _doc is required when decoding; p defaults to null when absent.
 */
@Serializable
class FishnetMatch(
    private val _doc: String,
    private val p: String? = null,
) {

    /**
     * All three prices are required here, so a payload missing draw fails to decode, unlike
     * OddsType.
     */
    @Serializable
    data class OddsMini(
        val home: Double,
        val draw: Double,
        val away: Double,
    )

    // closingtime, draw, oddstypeid and extra may be absent in the payload and default to null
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
        val key:String,
        val extra:String?=null
    )
}
