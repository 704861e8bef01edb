/*
 * Pairs the player and goalie jerseys; either may be null.
 */
package ag.obraria.sdk.model.core

data class TeamJersey(
        val player: PlayerJersey?,
        val goalie: PlayerJersey?
)
