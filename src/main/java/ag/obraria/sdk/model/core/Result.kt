/*
 * Holds a home and away score with a period and winner, each nullable.
 */
package ag.obraria.sdk.model.core

data class Result(
    val home: Int?,
    val away: Int?,
    val period: String?,
    val winner: String?
)
