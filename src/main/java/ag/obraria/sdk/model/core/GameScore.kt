/*
 * Holds home, away and service counts, each null unless given.
 */
package ag.obraria.sdk.model.core

data class GameScore(
    val home: Int? = null,
    val away: Int? = null,
    val service: Int? = null
)
