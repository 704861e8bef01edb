/*
 * Groups a team's season roles, players and managers; any list may be null.
 */
package ag.obraria.sdk.model.core

data class TeamSeasonInfo(
        val roles: List<Role>?,
        val players: List<Player>?,
        val managers: List<Manager>?
)
