/*
 * Exposes a team's details, coaches, next and last matches, venues and match stats as cold flows
 * that fetch through the Synergy repository for whichever competition is active when they are
 * collected. Most fetch flows emit a null or empty placeholder on start and swap a failure for
 * that same placeholder, so screens get an immediate value. The selected team id lives in a state
 * flow set by updateTeamId and read by loadTeamDetails.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.TeamDetailsData
import ag.obraria.android.livescore.mvvm.models.Venue
import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.notifications.NotificationRepository
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import obraria.mobile.sdk.synergysports.model.competitor.Person

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class TeamDetailsRepository(
    val synergyRepository: SynergyRepository,
    val competitionRepository: CompetitionRepository,
    val notificationRepository: NotificationRepository
) {

    /**
     * Source for loadTeamDetails; each new distinct id written by updateTeamId restarts that flow.
     */
    private val _teamId = MutableStateFlow("")
    val teamId: StateFlow<String> = _teamId

    fun updateTeamId(teamId: String) {
        _teamId.value = teamId
    }

    /**
     * The competition id is read at collection time, not call time. This emits null first, then
     * the team whose id matches, or null when nothing matches, the data is null or the call fails.
     */
    internal fun getTeamDetailsAndPeopleFlow(teamId: String) = flow {
        val competitorList = synergyRepository.getAllTeams(competitionRepository.activeCompetition.value.synergyId)
        emit(competitorList.data?.find { team ->
            team.id == teamId
        })
    }.onStart { emit(null) }.catch {
        emit(null)
    }

    /**
     * An empty list stands for start, missing data and failure alike, so a collector cannot tell
     * no coaches from an error.
     */
    internal fun getTeamCoaches(teamId: String) = flow<List<Person>?> {
        val teamPeopleList = synergyRepository.getTeamCoaches(
            competitionId = competitionRepository.activeCompetition.value.synergyId,
            teamId = teamId
        )
        emit(teamPeopleList.data ?: emptyList())
    }.onStart { emit(emptyList()) }.catch {
        emit(emptyList())
    }

    internal fun getNextMatchForTeamFlow(teamId: String) = flow {
        val matchList = synergyRepository
            .getNextMatchForTeam(teamId = teamId, competitionId = competitionRepository.activeCompetition.value.synergyId)
        // Null match data becomes an empty list through toHandballMatchDataList.
        emit(matchList.data.toHandballMatchDataList())
    }.onStart {
        emit(emptyList())
    }.catch {
        emit(emptyList())
    }

    internal fun getLastMatchForTeamFlow(teamId: String) = flow {
        val matchList = synergyRepository
            .getLastMatchForTeam(teamId = teamId, competitionId = competitionRepository.activeCompetition.value.synergyId)
        emit(matchList.data.toHandballMatchDataList())
    }.onStart {
        emit(emptyList())
    }.catch {
        emit(emptyList())
    }

    /**
     * Converts each match with no details attached; a null receiver yields an empty list.
     */
    private fun List<Match>?.toHandballMatchDataList(): List<HandballMatchData> {
        this ?: return emptyList()
        return this.map { it.toHandballMatchData(details = null) }
    }

    internal fun getMatchTeamStatsFlow(matchId: String?) = flow {
        emitMatchTeamStats(this@TeamDetailsRepository, matchId)
    }.onStart {
        emit(emptyList())
    }.catch {
        emit(emptyList())
    }

    /**
     * flatMapLatest cancels the previous id's flow, so details for an old team stop arriving once
     * a new id is set.
     */
    fun loadTeamDetails() = teamId.flatMapLatest { teamId ->
        flow { emitTeamDetails(this@TeamDetailsRepository, teamId) }
    }

    internal fun getVenues(venueIdList: List<String?>?): Flow<List<Venue>> =
        if (venueIdList != null) {
            // Only the first two ids are used, and combine waits until both sides have emitted.
            // Null venues are dropped, so ids [a, null] yield just venue a.
            combine(
                getVenue(venueId = venueIdList.getOrNull(0)),
                getVenue(venueId = venueIdList.getOrNull(1)),
                transform = { firstVenue, secondVenue -> listOfNotNull(firstVenue, secondVenue) })
                .catch {
                    emit(emptyList())
                }
        } else {
            flow { emit(emptyList()) }
        }

    private fun getVenue(venueId: String?): Flow<Venue?> = flow {
        // A null id still emits, so combine is not left waiting on this side.
        if (venueId == null) emit(null) else {
            venueFlow(venueId, this@TeamDetailsRepository)
        }
    }.catch {
        emit(null)
    }

    suspend fun toggleSubscription(favouriteId: String) {
        notificationRepository.toggleTeamSubscriptions(favouriteId)
    }

}
