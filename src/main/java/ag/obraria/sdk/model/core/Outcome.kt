/*
 * Outcome record keyed by id, type and name for tracking.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable

data class Outcome(
    override val id: Long,
    val name: String?,
    val odds: Double,
    val tbid: Long,
    val type: OutcomeType?
) : ObrariaModel(), Trackable {

    override val trackingKey: String by lazy { "$id|$type|$name" }

    override fun valuesEqual(trackable: Trackable?): Boolean {
        // The key fields are left out here; only odds, compared as exact Doubles, and tbid decide
        // value equality.
        return (trackable != null && trackable is Outcome) &&
            odds == trackable.odds &&
            tbid == trackable.tbid
    }
}
