/*
 * Carries optional player, team, home, away, match, season and venue ids, all null by default,
 * with venueType NONE.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.statistics.VenueType

data class StatIds(
    val playerId: Long? = null,
    val teamId: Long? = null,
    val homeId: Long? = null,
    val awayId: Long? = null,
    val matchId: Long? = null,
    val seasonId: Long? = null,
    val venueId: Long? = null,
    val venueType: VenueType = VenueType.NONE,
)
