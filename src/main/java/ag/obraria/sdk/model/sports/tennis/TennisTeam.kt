/*
 * Models a tennis team as a shared Team, adding an optional seed and up to two players.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.Team

/**
 * Every constructor value is passed up to Team; the two trailing Team arguments are always null,
 * and sportType has no default.
 */
data class TennisTeam(
    override val id: Long,
    override val name: String,
    override val mediumName: String? = null,
    override val abbr: String? = null,
    override val country: Country? = null,
    val seed: Seed? = null,
    val player1: TennisPlayer? = null,
    val player2: TennisPlayer? = null,
    override val sportType: SportType
) : Team(
    id,
    name,
    mediumName,
    abbr,
    country,
    sportType,
    null,
    null
)
