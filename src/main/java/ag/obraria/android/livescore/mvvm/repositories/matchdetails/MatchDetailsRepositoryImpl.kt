/*
 * Turns a match id into a stream of match detail models. Loading by fishnet id and updateMatch
 * both write into one state flow holding the id, an error flag and a reload count. trackMatch
 * follows that flow and switches to an error model or to the metadata and combined data sources
 * for the current id. Their results are mapped together with the active competition name.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsModel
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchDetailsCombinedDataSources
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.MatchDetailsModelMapper
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MatchDetailsRepositoryImpl(
    private val synergyRepository: SynergyRepository,
    internal val metaDataTracker: MatchMetaDataFlow,
    internal val combinedDataSources: MatchDetailsCombinedDataSources,
    private val liveTableRepository: LiveTableRepository,
    internal val matchDetailsModelMapper: MatchDetailsModelMapper,
    internal val competitionRepository: CompetitionRepository,
) : MatchDetailsRepository {

    /**
     * Starts as an empty id with no error, so trackMatch subscribes with an empty id until a load
     * or updateMatch replaces it. The count goes up on each forced reload.
     */
    private val _matchIdAndError = MutableStateFlow(Triple("", false, 0))
    private val matchIdAndError: StateFlow<Triple<String, Boolean, Int>> = _matchIdAndError

    init {
        // Runs field injection from the application component during construction, so that
        // component must already exist when an instance is created.
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    override suspend fun loadMatchWithFishnetId(fishnetId: Long) {
        // Any exception from the lookup becomes an error state here instead of reaching the
        // caller.
        runCatching {
            synergyRepository.getMatchByFishnetId(fishnetId)
        }.onSuccess { match ->
            val matchId = match.id
            // A lookup that succeeds but returns an empty id still counts as an error, and the
            // reload count carries over unchanged.
            _matchIdAndError.value = Triple(matchId, matchId.isEmpty(), _matchIdAndError.value.third)
        }.onFailure {
            // On failure the id is cleared and the count is kept, so a count of 2 gives ("", true,
            // 2), and trackMatch then emits the error model.
            _matchIdAndError.value = Triple("", true, _matchIdAndError.value.third)
        }
    }

    override suspend fun reloadStandings() {
        liveTableRepository.reloadStandingsForMatchDetails()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun trackMatch(): Flow<MatchDetailsModel> {
        // flatMapLatest cancels the previous match's flows whenever a new id, error state or
        // forced reload arrives.
        return matchIdAndError.flatMapLatest { (matchId: String, error: Boolean) ->
            if (error) {
                // The same message is used whether the lookup threw or returned an empty id.
                flow { emit(MatchDetailsModel(error = "No match id from FishnetId")) }
            } else {
                // Each new metadata value restarts the combined sources for the same id and hands
                // them that metadata.
                metaDataTracker.invoke(matchId).flatMapLatest {
                    // The competition name is read each time a result is mapped, so a change of
                    // active competition only appears with the next emission.
                    combinedDataSources.invoke(matchId, it).map { commentary ->
                        matchDetailsModelMapper.map(
                            dataSourcesResult = commentary,
                            metaData = it,
                            matchId = matchId,
                            tournamentName = competitionRepository.activeCompetition.value.name,
                        )
                    }
                }
            }
        }
    }

    override fun updateMatch(matchId: String, forceReload: Boolean) {
        // StateFlow skips equal values, so setting the same id again restarts tracking only when
        // forceReload raises the count.
        _matchIdAndError.value = Triple(matchId, false, _matchIdAndError.value.third + if (forceReload) 1 else 0)
    }
}
