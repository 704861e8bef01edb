/*
 * Pairs a display string with the Season it represents, for one spinner entry.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Season

class TeamSeasonSpinnerDataItem(
        val text: String,
        val type: Season
)
