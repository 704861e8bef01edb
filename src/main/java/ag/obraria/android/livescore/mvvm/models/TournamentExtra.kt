/*
 * Attaches a drawable logo to a tournament, picked once at construction by matching its id against
 * known TournamentType ids, plus an optional page id.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.R
import ag.obraria.sdk.model.core.Tournament

class TournamentExtra(
    val tournament: Tournament,
    val dxpPageId: String? = null
){
    /**
     * Fixed in init; holds -1 when the id matches none of the listed types.
     */
    val logoRes: Int

    init {
        // Dxp pages reuse the all-star logo; unknown tournaments get -1
        logoRes = when (tournament.id) {
            TournamentType.LiquyMolyHBL.id -> R.drawable.logo_liquimoly
            TournamentType.HBL2.id -> R.drawable.logo_2hbl
            TournamentType.DHBPokal.id -> R.drawable.logo_dhb_pokal
            TournamentType.PixumSuperCup.id -> R.drawable.logo_pixum_super_cup
            TournamentType.AllStarGame.id -> R.drawable.logo_allstar
            TournamentType.Dxp.id -> R.drawable.logo_allstar
            else -> -1
        }
    }
}
