/*
 * pastDays and nextDays are nullable but have no default, so callers must pass them, while
 * competitions and season default to null.
 */
package ag.srdxp.core.data.entities

data class LiveScoreBarDTO(
    val pastDays: Long?,
    val nextDays: Long?,
    val competitions: String? = null,
    val season: Long? = null
)
