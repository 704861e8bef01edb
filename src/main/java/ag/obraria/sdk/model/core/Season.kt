/*
 * A season that, as Trackable, compares by a key of selected fields.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.core.details.Details

data class Season(
    override val id: Long,
    val sport: Sport,
    val tournamentId: Long? = null,
    val stages: List<Stage>? = emptyList(),
    val name: String,
    val abbr: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val active: Boolean,
    val winner: Competitor<Details>?
) : ObrariaModel(), Trackable {
    /**
     * Null parts print as "null", so id 5 and name Cup with the rest null gives
     * "5|null|Cup|null|null".
     */
    override val trackingKey: String
        get() = "${id}|${tournamentId}|${name}|${startDate}|${endDate}"

    override fun valuesEqual(trackable: Trackable?): Boolean {
        if (trackable == null) {
            return false
        }
        // Other fields such as stages or winner are ignored, so changes there compare equal.
        return trackable is Season && this.trackingKey == trackable.trackingKey
    }
}
