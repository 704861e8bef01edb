/*
 * Describes the rows of a previous roster list, where each entry is either a section heading or a
 * paired home and away player row.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import androidx.annotation.StringRes

sealed interface PreviousRosterItem {
    /**
     * One row shows a home player and an away player side by side, and only their two flag URLs
     * may be null.
     */
    data class Player(
        val homePlayerFirstName: String,
        val homePlayerLastName: String,
        val homePlayerNumber: String,
        val homePlayerNationality: String,
        val awayPlayerFirstName: String,
        val awayPlayerLastName: String,
        val awayPlayerNumber: String,
        val awayPlayerNationality: String,
        val homePlayerId: String,
        val awayPlayerId: String,
        val homePlayerCountryFlagUrl: String?,
        val awayPlayerCountryFlagUrl: String?
    ) : PreviousRosterItem

    /**
     * Heading row whose position is a string resource id, with firstInList false unless set.
     */
    data class Section(
        @StringRes
        val position: Int,
        val firstInList: Boolean = false
    ) : PreviousRosterItem
}
