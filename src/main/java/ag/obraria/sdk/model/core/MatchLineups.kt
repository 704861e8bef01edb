package ag.obraria.sdk.model.core

/**
 * home and away team lineups
 *
 * @property home home team
 * @property away away team
 */

data class MatchLineups(
        val home: TeamLineup?,
        val away: TeamLineup?
)
