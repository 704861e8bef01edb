/*
 * One tournament statistic row, carrying its value both as text and as a number.
 */
package ag.obraria.android.livescore.mvvm.models

class TournamentStatsValue (
    val id: Long,
    val title: CharSequence?,
    val subtitle: String,
    val statsValue: String,
    val numericValue: Double = Double.MIN_VALUE,
    var position: String = "",
    val teamId: Long = -1,
    val gameDay: String?
)
