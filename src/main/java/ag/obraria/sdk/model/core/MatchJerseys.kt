package ag.obraria.sdk.model.core

/**
 * home / away team dresses / jerseys
 *
 * @property team1 team 1 uniforms
 * @property team2 team 2 uniforms
 */

data class MatchJerseys(
        val team1: TeamJersey?,
        val team2: TeamJersey?
)
