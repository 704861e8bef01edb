/*
 * Keeps the id of the last visited competition in device preferences under one key.
 */
package ag.obraria.android.livescore.mvvm.repositories.preferences

import ag.obraria.android.livescore.utils.DevicePreferences

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CompetitionPreferences(private val devicePreferences: DevicePreferences) {

    companion object {
        private const val LAST_VISITED_COMPETITION_ID = "last_visited_competition_id"
    }

    fun getLastVisitedCompetitionId(): String? {
        // An absent key reads as the empty default and ifEmpty turns that into null, so a saved
        // empty id also reads back as null.
        return devicePreferences.getString(LAST_VISITED_COMPETITION_ID, "")?.ifEmpty { null }
    }

    fun saveLastVisitedCompetitionId(competitionId: String) {
        devicePreferences.putString(LAST_VISITED_COMPETITION_ID, competitionId)
    }
}
