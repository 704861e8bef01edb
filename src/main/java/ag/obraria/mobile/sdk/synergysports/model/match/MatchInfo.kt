package ag.obraria.mobile.sdk.synergysports.model.match

import obraria.mobile.sdk.synergysports.model.competitor.Person

/**
 * Detailed information about a match
 *
 * @property match the match to which this information pertains
 * @property venue information about where the match is being held
 * @property people an extra info about people participating in this match
 */
public data class MatchInfo(
    public val match: Match? = null,
    public val venue: Venue? = null,
    public val people: List<Person> = emptyList(),
)
