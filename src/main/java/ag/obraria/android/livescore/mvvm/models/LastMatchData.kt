/*
 * Links a team id and home flag to a nullable Score, and can be subclassed.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Score

open class LastMatchData(val teamId: Long, val isHomeTeam: Boolean, val team2Abbr: String, val score: Score?)
