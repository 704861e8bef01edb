/*
 * Immutable value describing one titled group of handball matches, with display flags and a sort
 * key.
 */
package ag.obraria.android.livescore.mvvm.models.schedule

import ag.obraria.android.livescore.mvvm.models.HandballMatchData

data class GroupItem(
    val anyMatchToday: Boolean = false,
    val default: Boolean = false,
    val title: String,
    val subtitle: String? = null,
    val matches: List<HandballMatchData> = emptyList(),
    val sortKey: Any,
)
