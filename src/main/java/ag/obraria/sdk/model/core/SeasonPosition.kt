/*
 * Ranking position for one round of a season match, with optional movement.
 */
package ag.obraria.sdk.model.core

data class SeasonPosition(
        val round: Int,
        val position: Int,
        val matchId: Long,
        val seasonId: Long,
        val moved: PositionMovement?
) {

}
