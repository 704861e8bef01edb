/*
 * Holds match details state in which every field defaults to null, empty or false, so an instance
 * can be built from only the known fields.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import ag.obraria.android.livescore.mvvm.models.HandballMatchData

data class MatchDetailsModel(
    val obrariaMatchId: Long? = null,
    val handballMatchData: HandballMatchData? = null,
    val tabs: List<MatchDetailsTab> = emptyList(),
    val isSubscribed: Boolean = false,
    val tournamentName: String? = null,
    val error: String? = null,
)
