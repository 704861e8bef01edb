/*
 * Builds the team list for a competition's teams tab, marking each team with its notification
 * subscription state, and passes subscription toggles on to the notification repository.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.getTeamLogoUrl
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.notifications.NotificationRepository
import com.obraria.mobile.sdk.synergysports.model.result.TeamsResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * Repository for teams tab in a competition
 */
class TeamsRepository(
    private val synergyRepository: SynergyRepository,
    private val notificationRepository: NotificationRepository,
) {
    /**
     * Teams are fetched once per collection. The same result is then mapped again each time
     * teamSubscriptions emits, so subscription flags refresh without a new fetch. Nothing is
     * emitted until both flows have produced a value.
     */
    fun getTeams(competitionId: String): Flow<List<TeamOverviewItem>> =
        notificationRepository.teamSubscriptions
            .combine(flow<TeamsResult> { emit(synergyRepository.getTeamsForTeamsScreen(competitionId)) }) { _, teamsResult ->
                val teams = teamsResult.data ?: return@combine emptyList()
                teams.map { team ->
                    TeamOverviewItem(
                        teamId = team.id,
                        teamName = team.name,
                        teamLogoUrl = team.getTeamLogoUrl(),
                        isSubscribed = notificationRepository.isTeamSubscribed(team.id)
                    )
                }.sortedBy { it.teamName }
            }

    suspend fun toggleNotification(teamId: String) = notificationRepository.toggleTeamSubscriptions(teamId)
}
