/*
 * Pairs popular teams and tournaments in one value.
 */
package ag.obraria.sdk.model.core

data class PopularItems(
    val teams: List<Team>,
    val tournaments: List<Tournament>
)
