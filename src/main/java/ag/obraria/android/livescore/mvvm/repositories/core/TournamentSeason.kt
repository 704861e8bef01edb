/*
 * Holds a tournament id and name with a season id that may be null.
 */
package ag.obraria.android.livescore.mvvm.repositories.core

data class TournamentSeason(
    val tournamentId: String,
    val seasonId: String?,
    val name: String,
)
