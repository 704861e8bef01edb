/*
 * Holds one statistic entry, with its value both as display text and as a number.
 */
package ag.obraria.android.livescore.mvvm.models.statistics

import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import java.io.Serializable

data class TournamentStatsValue(
    val id: String,
    val title: CharSequence?,
    val subtitle: String,
    val statsValue: String,
    val numericValue: Double = Double.MIN_VALUE,
    var position: PlayerPosition? = null,
    val teamId: String? = "",
    val gameDay: String?,
    val logo: String? = null
) : Serializable
