/*
 * One stat row: a string-resource label, its display value, and a title flag that defaults to
 * false.
 */
package ag.obraria.android.livescore.mvvm.models

import androidx.annotation.StringRes

class PlayerStatsData(
    @StringRes val statName: Int, val statValue: String, val title: Boolean = false
)
