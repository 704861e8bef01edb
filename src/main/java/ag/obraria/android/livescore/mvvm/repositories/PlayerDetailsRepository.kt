package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.PlayerDetailsData
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PlayerDetailsRepository(private val synergyRepository: SynergyRepository,
    private val navigationUseCase: GetHblNavigationUseCase
) {
    suspend fun getPlayerData(playerId: String, tournamentId: String): PlayerDetailsData? {
        // If either request throws, coroutineScope cancels the other and rethrows.
        return coroutineScope {
            // Stats and teams load in parallel, and the stats are awaited only after the team
            // lookup.
            val playerStats = async { synergyRepository.getPlayerStatsInAllSeasons(playerId, playerStatsTypes) }
            val teamAndPeopleDeferred = async { synergyRepository.getAllTeams(tournamentId) }

            val teamAndPeople = teamAndPeopleDeferred.await()
            // Team and person stay null when no competitor lists the player, and the mapper still
            // receives them.
            val team = teamAndPeople.competitorList?.firstOrNull { team ->
                team.personList.any { person -> person.id2 == playerId }
            }
            val person = team?.personList?.firstOrNull { person -> person.id2 == playerId }
            val playerStatsResult = playerStats.await()
            mapDataToPlayerDetailsData(team, person, playerStatsResult.seasonPlayerStats, navigationUseCase.getAllowedCompetitionIds())
        }
    }
}
