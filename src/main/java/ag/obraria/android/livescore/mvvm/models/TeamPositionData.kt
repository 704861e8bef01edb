/*
 * Holds a team's optional table position alongside its season position list.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.SeasonPosition

data class TeamPositionData(val position: Int?, val positionsList: List<SeasonPosition>)
