/*
 * Models roster list rows as either a section header, keyed by a string resource with a list of
 * stat name ids, or a player row carrying stat values.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import androidx.annotation.StringRes

sealed interface LiveRosterItem {

    data class Section(@param:StringRes val positionRes: Int, val statNames: List<Int>) :
        LiveRosterItem

    data class Player(
        val shirtNumber: String,
        val playerId: String,
        val firstName: String,
        val lastName: String,
        val positionDescription: String,
        val statValues: List<String>,
        val redCard: Boolean = false,
        val clickable: Boolean = true
    ) : LiveRosterItem

}
