/*
 * Groups a season with its sport type, contests and teams, and gives a cache a string key to
 * detect changes.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.SportType

data class SeasonSummary(
        override val id: Long,
        val season: Season,
        val sportType: SportType,
        val contests: List<Contest>,
        val teams: List<Team>
) : ObrariaModel(), Trackable {

    override val trackingKey: String
        get() = "${id}|${sportType.name}|${contests.size}}|${teams.size}"

    /**
     * Equal only to another SeasonSummary with the same key, so list contents can change unseen
     * while their sizes stay the same.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable != null && trackable is SeasonSummary && this.trackingKey == trackable.trackingKey
    }

}
