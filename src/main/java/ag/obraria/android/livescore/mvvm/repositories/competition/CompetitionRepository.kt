/*
 * Keeps the selected competition as an observable StateFlow and saves its synergyId through
 * CompetitionPreferences, so a new instance starts from the last competition saved by
 * updateActiveCompetition.
 */
package ag.obraria.android.livescore.mvvm.repositories.competition

import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.models.competition.DHBPokal
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.models.competition.HBL2
import ag.obraria.android.livescore.mvvm.models.competition.SuperCup
import ag.obraria.android.livescore.mvvm.repositories.preferences.CompetitionPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CompetitionRepository(private val preferencesRepository: CompetitionPreferences) {

    /**
     * Restores the saved id by matching synergyId against the four known competitions, and falls
     * back to HBL when none matches.
     */
    private val _activeCompetition: MutableStateFlow<Competition> =
        MutableStateFlow(value =
            allCompetitions.firstOrNull { competition ->
                competition.synergyId == preferencesRepository.getLastVisitedCompetitionId()
            } ?: HBL
        )
    val activeCompetition: StateFlow<Competition> = _activeCompetition

    fun updateActiveCompetition(competition: Competition) {
        _activeCompetition.value = competition
        preferencesRepository.saveLastVisitedCompetitionId(competition.synergyId)
    }

    /**
     * This property has only a getter and no backing field, so the initializer above can read it
     * before this declaration; each access builds a new list.
     */
    val allCompetitions: List<Competition>
        get() = listOf(
            HBL,
            HBL2,
            DHBPokal,
            SuperCup
        )


}
