/*
 * Team lineup with a nullable manager and formation, non-null starter and substitute lists.
 */
package ag.obraria.sdk.model.core

data class TeamLineup(
        val manager: Manager?,
        val formation: String?,
        val startinglineup: List<Player>,
        val substitutes: List<Player>,
        val isCurrent: Boolean? = false
)
