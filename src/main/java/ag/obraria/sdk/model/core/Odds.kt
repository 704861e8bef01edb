/*
 * Odds record whose tracking key identifies it, while value equality compares only the active flag
 * and the outcomes.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.cache.TrackingExtensions

data class Odds(
    override val id: Long,
    val outcomes: List<Outcome>?,
    val active: Boolean,
    val marketType: String?,
    val type: OddsType?,
    val extra: String?,
    val bookmaker: Bookmaker?,
    val bookmakerOddUrl: String?,
    val contestId: Long?
) : ObrariaModel(), Trackable {

    /**
     * Built once on first access; any null part appears as the text null.
     */
    override val trackingKey: String by lazy {
        "$id|$type|${bookmaker?.id}|$contestId|$extra|$marketType"
    }

    override fun valuesEqual(trackable: Trackable?): Boolean {
        // Other fields, such as bookmakerOddUrl, are ignored, and the outcome lists compare
        // through TrackingExtensions.
        return (trackable != null && trackable is Odds) &&
            active == trackable.active &&
            with(TrackingExtensions) { outcomes.equalTo(trackable.outcomes) }
    }
}
