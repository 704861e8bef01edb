/*
 * Holds a ranking with its points, gender and team; every field is nullable.
 */
package ag.obraria.sdk.model.core

data class Ranking(
    val ranking: Long?,
    val points: Long?,
    val gender: Gender?,
    val team: Team?
)
