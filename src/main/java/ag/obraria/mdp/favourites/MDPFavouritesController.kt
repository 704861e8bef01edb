package ag.obraria.mdp.favourites

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.PopularItems
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.Tournament
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Every request builds a new MDPFavouritesRequests and returns a cold Flow, so nothing runs until
 * it is collected. Each callback overload collects such a flow inside
 * CallbackUtils.wrapInCallbackHandler and forwards the emissions to the callback.
 */
class MDPFavouritesController(val sdk: SRSDK) : CoroutineScope {
    /**
     * Get the favourites for the obraria client.
     *
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun getFavouriteIds(callback: Callback<FavouritesMappingResponse>): CallbackHandler {
        // catch only handles exceptions thrown upstream of it, so onFailure fires at most once and
        // the flow then completes. An exception thrown by cb.onSuccess inside collect is not
        // routed to onFailure. If the flow re-emits, onSuccess is called once per emission.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            getFavouriteIdsForAllTags()
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    private fun getFavouriteIdsForAllTags(): Flow<FavouritesMappingResponse> {
        // Each list emitted by getFavourites becomes one FavouritesMappingResponse, so every
        // update of the underlying data yields one callback.
        return MDPFavouritesRequests(sdk).getFavourites().map { items ->
            // Items with a tag no FavouriteType knows are left out.
            FavouritesMappingResponse(items.groupBy({ FavouriteType.fromStringTag(it.tag) }, { it.tagId })
                .filterKeys { it != null }.mapKeys { it.key!! })
        }
    }

    /**
     * Adapts the lambda pair to a Callback and delegates, so both overloads share one code path
     * and return the same kind of CallbackHandler.
     */
    fun getFavouriteIds(onSuccess: (FavouritesMappingResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getFavouriteIds(CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Same pattern as the all-tags variant, restricted to one FavouriteType. Every get*IdsFlow
     * method funnels through here with a fixed tag.
     */
    private fun getFavouriteIdsForTag(tag: FavouriteType): Flow<FavouritesResponse> {
        return MDPFavouritesRequests(sdk).getFavouritesForTag(tag).map { items -> FavouritesResponse(items.map { it.tagId }) }
    }

    /**
     * Remove a favourite match from the system.
     *
     * @param matchId to remove
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun removeFavouriteMatch(matchId: Long, callback: Callback<Boolean>): CallbackHandler {
        // Sends the delete request for the id with FavouriteType.MATCH. The Boolean
        // emitted by that request is what reaches the callback.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            deleteFavourite(matchId, FavouriteType.MATCH)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Remove a favourite match from the system.
     */
    @Suppress("unused")
    fun removeFavouriteMatch(matchId: Long, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return removeFavouriteMatch(matchId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Get a complex model containing all favourite ids for the current obraria client.
     *
     *
     * You can subscribe to this Flow to observe all favourites and in case the
     * underlying data is changed or updated the Flow will reemit updated values.
     * A more granular way to observe the favourites is filtering them by type by using
     * {@link #getFavouriteMatchIdsFlow()}, {@link #getFavouriteStageIdsFlow()},
     * {@link #getFavouriteTeamIdsFlow()} and {@link #getFavouriteTournamentIdsFlow()}
     *
     * @return a Flow which emits the complex model when it's available and updates itself in case the underlying data is updated too
     */
    val allFavouriteIds get() = getFavouriteIdsForAllTags()

    /**
     * Get the favourite matches from the obraria client
     *
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun getFavouriteMatchIds(callback: Callback<FavouritesResponse>): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            getFavouriteMatchIdsFlow()
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Get the favourite matches from the obraria client
     */
     @Suppress("unused")
    fun getFavouriteMatchIds(onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getFavouriteMatchIds(CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Get the favourite matches from the obraria client as a flow
     *
     * You can subscribe to this Flow to observe all favourites and in case the
     * underlying data is changed or updated the Flow will reemit updated values.
     *
     * @return a Flow which emits the simple model when it's available and updates itself in case the underlying data is updated too
     */
     @Suppress("unused")
    fun getFavouriteMatchIdsFlow(): Flow<FavouritesResponse> {
        return getFavouriteIdsForTag(FavouriteType.MATCH)
    }

    /**
     * Reports through isFavourite whether a MATCH id is among the favourites. It reads state and
     * does not change favourites.
     */
    fun isFavouriteMatch(id: Long): Flow<Boolean> {
        return isFavourite(id, FavouriteType.MATCH)
    }

    /**
     * Remove a favourite stage from the obraria client
     *
     * @param stageId to remove
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
     @Suppress("unused")
    fun removeFavouriteStage(stageId: Long, callback: Callback<Boolean>): CallbackHandler {
        // Sends the delete request for a STAGE id.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            deleteFavourite(stageId, FavouriteType.STAGE)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Remove a favourite stage from the obraria client
     */
     @Suppress("unused")
    fun removeFavouriteStage(stageId: Long, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return removeFavouriteStage(stageId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Reports through isFavourite whether a STAGE id is among the favourites.
     */
    fun isFavouriteStage(id: Long): Flow<Boolean> {
        return isFavourite(id, FavouriteType.STAGE)
    }

    /**
     * Get the favourite stages from the obraria client
     *
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun getFavouriteStageIds(callback: Callback<FavouritesResponse>): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            getFavouriteStageIdsFlow()
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Get the favourite stages from the obraria client
     */
     @Suppress("unused")
    fun getFavouriteStageIds(onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getFavouriteStageIds(CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Get the favourite stages from the obraria client as a flow
     *
     * You can subscribe to this Flow to observe all favourites and in case the
     * underlying data is changed or updated the Flow will reemit updated values.
     *
     * @return a Flow which emits the simple model when it's available and updates itself in case the underlying data is updated too
     */
     @Suppress("unused")
    fun getFavouriteStageIdsFlow(): Flow<FavouritesResponse> {
        return getFavouriteIdsForTag(FavouriteType.STAGE)
    }

    /**
     * Remove a favourite club from the obraria client
     *
     * @param teamId to remove
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun removeFavouriteTeam(teamId: Long, callback: Callback<Boolean>): CallbackHandler {
        // Sends the delete request for a TEAM id.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            deleteFavourite(teamId, FavouriteType.TEAM)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Remove a favourite club from the obraria client
     */
     @Suppress("unused")
    fun removeFavouriteTeam(teamId: Long, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return removeFavouriteTeam(teamId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Reports through isFavourite whether a TEAM id is among the favourites.
     */
    fun isFavouriteTeam(id: Long): Flow<Boolean> {
        return isFavourite(id, FavouriteType.TEAM)
    }

    /**
     * Remove a favourite tournament from the obraria client
     *
     * @param tournamentId to remove
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun removeFavouriteTournament(tournamentId: Long, callback: Callback<Boolean>): CallbackHandler {
        // Sends the delete request for a TOURNAMENT
        // id.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            deleteFavourite(tournamentId, FavouriteType.TOURNAMENT)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Remove a favourite tournament from the obraria client
     */
     @Suppress("unused")
    fun removeFavouriteTournament(tournamentId: Long, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return removeFavouriteTournament(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Reports through isFavourite whether a TOURNAMENT id is among the favourites.
     */
    fun isFavouriteTournament(id: Long): Flow<Boolean> {
        return isFavourite(id, FavouriteType.TOURNAMENT)
    }

    /**
     * Get the favourite tournaments from the obraria client
     *
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun getFavouriteTournamentIds(callback: Callback<FavouritesResponse>): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            getFavouriteTournamentIdsFlow()
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Get the favourite tournaments from the obraria client
     */
     @Suppress("unused")
    fun getFavouriteTournamentIds(onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getFavouriteTournamentIds(CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Get the favourite tournaments from the obraria client as a flow
     *
     * You can subscribe to this Flow to observe all favourites and in case the
     * underlying data is changed or updated the Flow will reemit updated values.
     *
     * @return a Flow which emits the simple model when it's available and updates itself in case the underlying data is updated too
     */
     @Suppress("unused")
    fun getFavouriteTournamentIdsFlow(): Flow<FavouritesResponse> {
        return getFavouriteIdsForTag(FavouriteType.TOURNAMENT)
    }

    /**
     * Get the favourite teams from the obraria client
     */
    fun getFavouriteTeamIds(callback: Callback<FavouritesResponse>): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            getFavouriteTeamIdsFlow()
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Get the favourite teams from the obraria client
     */
    fun getFavouriteTeamIds(onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getFavouriteTeamIds(CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Gets the favourite team ids on the current device eg for further processing
     *
     * You can subscribe to this Flow to observe all favourites and in case the
     * underlying data is changed or updated the Flow will reemit updated values.
     *
     * @return a Flow which emits the simple model when it's available and updates itself in case the underlying data is updated too
     */
     @Suppress("unused")
    fun getFavouriteTeamIdsFlow(): Flow<FavouritesResponse> {
        return getFavouriteIdsForTag(FavouriteType.TEAM)
    }

    /**
     * Fetch the list of favourite team ids for the current obraria client.
     * This is a one shot operation, not an observable one.
     *
     * @return the list of favourite team ids for the current obraria client
     */
    suspend fun fetchFavouriteTeamIds(): List<Long> {
        // Takes the first emission of the team ids flow and stops collecting; a failure is
        // thrown to the caller.
        return getFavouriteTeamIdsFlow().first().favouriteIds
    }

    /**
     * Get the matches of the favourite teams.
     *
     * @param numberOfDays Number of days values to fetch
     */
    @Suppress("unused")
    fun getFavouriteTeamsMatches(numberOfDays: Int? = null, callback: Callback<Map<Team, List<Contest>>>): CallbackHandler {
        // numberOfDays is passed through unchanged, including null, to
        // observeFavouriteTeamsMatches.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            observeFavouriteTeamsMatches(numberOfDays)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Get the matches of the favourite teams.
     *
     * @param numberOfDays Number of days values to fetch
     */
    @Suppress("unused")
    fun getFavouriteTeamsMatches(numberOfDays: Int? = null, onSuccess: (Map<Team, List<Contest>>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getFavouriteTeamsMatches(numberOfDays, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Observe Contest of favourite teams in time interval
     *
     * @param numberOfDays The number of days from today (included)
     *
     * @return Flow - Favourite team Contest
     */
    fun observeFavouriteTeamsMatches(numberOfDays: Int? = null): Flow<Map<Team, List<Contest>>> {
        // Always reads from the PROTOBUF data source. The nullable numberOfDays is forwarded as
        // is, without a default applied here.
        return sdk.getDataSource(DataSourceType.PROTOBUF).loadMatchesOfFavouriteTeams(numberOfDays)
    }

    /**
     * Observe Contest of favourite tournament in time interval
     *
     * @param numberOfDays The number of days from today (included)
     *
     * @return Observable - Favourite tournament Contest
     */
    @Suppress("unused")
    fun getFavouriteTournamentsMatches(
        numberOfDays: Int? = null,
        callback: Callback<Map<Tournament, List<Contest>>>
    ): CallbackHandler {
        // numberOfDays is passed through unchanged, including null, to
        // observeFavouriteTournamentsMatches.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            observeFavouriteTournamentsMatches(numberOfDays)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Observe Contest of favourite tournament in time interval
     *
     * @param numberOfDays The number of days from today (included)
     *
     * @return Observable - Favourite tournament Contest
     */
    fun getFavouriteTournamentsMatches(
        numberOfDays: Int? = null,
        onSuccess: (Map<Tournament, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        return getFavouriteTournamentsMatches(
            numberOfDays,
            CallbackUtils.wrapInCallback(onSuccess, onFailure)
        )
    }

    fun observeFavouriteTournamentsMatches(numberOfDays: Int? = null): Flow<Map<Tournament, List<Contest>>> {
        // Always reads from the PROTOBUF data source. The nullable numberOfDays is forwarded as
        // is.
        return sdk.getDataSource(DataSourceType.PROTOBUF).loadMatchesOfFavouriteTournaments(numberOfDays)
    }

    /**
     * This is a getter, so it is evaluated on every access. Each launch from this scope gets the
     * Main dispatcher and a newly created SupervisorJob.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + SupervisorJob()

    /**
     * Add a favourite tournament, match, stage or team to the obraria client
     *
     * @param id of the wanted item
     * @param tag of the wanted item
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun addFavouriteId(id: Long, tag: FavouriteType, callback: Callback<FavouritesResponse>): CallbackHandler {
        // The add path goes through observeFavourite, which posts the id under the given tag. The
        // callback receives the posted item wrapped as a FavouritesResponse.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            observeFavourite(id, tag)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Add a favourite tournament, match, stage or team to the current obraria
     */
     @Suppress("unused")
    fun addFavouriteId(id: Long, tag: FavouriteType, onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit) {
        // Unlike the other lambda overloads, this one returns Unit. The CallbackHandler from the
        // delegate is not handed back to the caller.
        addFavouriteId(id, tag, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Every addFavourite*Id method ends up here with a fixed tag. Each collection sends a new post
     * request.
     */
    fun observeFavourite(id: Long, tag: FavouriteType): Flow<FavouritesResponse> {
        val request = MDPFavouritesRequests(sdk).postFavourite(tag, id)
        // Each item emitted by the post request is wrapped as a one-element list. For example, one
        // posted favourite produces FavouritesResponse(listOf(item.tagId)).
        return request.map { FavouritesResponse(listOf(it.tagId)) }
    }

    /**
     * Add a favourite match to the obraria client
     *
     * @param matchId to add
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun addFavouriteMatchId(matchId: Long, callback: Callback<FavouritesResponse>): CallbackHandler {
        // Routes through observeFavouriteMatch, which posts the id with FavouriteType.MATCH.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            observeFavouriteMatch(matchId)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Add a favourite match to the obraria client
     */
     @Suppress("unused")
    fun addFavouriteMatchId(matchId: Long, onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return addFavouriteMatchId(matchId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun observeFavouriteMatch(matchId: Long): Flow<FavouritesResponse> {
        return observeFavourite(matchId, FavouriteType.MATCH)
    }

    /**
     * Add a favourite stage to the obraria client
     *
     * @param stageId to add
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun addFavouriteStageId(stageId: Long, callback: Callback<FavouritesResponse>): CallbackHandler {
        // Routes through observeFavouriteStage, which posts the id with FavouriteType.STAGE.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            observeFavouriteStage(stageId)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Add a favourite stage to the obraria client
     */
     @Suppress("unused")
    fun addFavouriteStageId(stageId: Long, onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return addFavouriteStageId(stageId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun observeFavouriteStage(stageId: Long): Flow<FavouritesResponse> {
        return observeFavourite(stageId, FavouriteType.STAGE)
    }

    /**
     * Add a favourite club to the obraria client
     *
     * @param teamId to add
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun addFavouriteTeamId(teamId: Long, callback: Callback<FavouritesResponse>): CallbackHandler {
        // The second lambda parameter is unused here. Only the callback receives results.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, _ ->
            observeFavouriteTeam(teamId)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Add a favourite club to the obraria client
     */
     @Suppress("unused")
    fun addFavouriteTeamId(teamId: Long, onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return addFavouriteTeamId(teamId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun observeFavouriteTeam(teamId: Long): Flow<FavouritesResponse> {
        return observeFavourite(teamId, FavouriteType.TEAM)
    }

    /**
     * Add a favourite tournament to the obraria client
     *
     * @param tournamentId to add
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun addFavouriteTournamentId(tournamentId: Long, callback: Callback<FavouritesResponse>): CallbackHandler {
        // Routes through observeFavouriteTournament, which posts the id with
        // FavouriteType.TOURNAMENT. The second lambda parameter is unused.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, _ ->
            observeFavouriteTournament(tournamentId)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Add a favourite tournament to the obraria client
     */
     @Suppress("unused")
    fun addFavouriteTournamentId(tournamentId: Long, onSuccess: (FavouritesResponse) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return addFavouriteTournamentId(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun observeFavouriteTournament(tournamentId: Long): Flow<FavouritesResponse> {
        return observeFavourite(tournamentId, FavouriteType.TOURNAMENT)
    }

    /**
     * Removes a favourite tournament, match, stage or team from the obraria client
     *
     * @param id of the wanted item
     * @param tag of the wanted item
     * @param callback a callback which will be notified when this operation completes successfully or fails
     * @return a cancellable, which can be used to cancel this operation
     */
    fun removeFavouriteId(id: Long, tag: FavouriteType, callback: Callback<Boolean>): CallbackHandler {
        // Sends the delete request for id under tag. The Boolean
        // from that request is passed to the callback.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            deleteFavourite(id, tag)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }


    /**
     * Removes a favourite tournament, match, stage or team from the current obraria client
     */
     @Suppress("unused")
    fun removeFavouriteId(id: Long, tag: FavouriteType, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return removeFavouriteId(id, tag, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Emits whether the id is among the favourites of the given tag, and re-emits when the
     * underlying data changes. All is* methods go through this one call.
     */
    fun isFavourite(id: Long, tag: FavouriteType): Flow<Boolean> {
        val request = getFavouriteIdsForTag(tag)
        return request.map { id in it.favouriteIds }
    }

    private fun deleteFavourite(id: Long, tag: FavouriteType): Flow<Boolean> {
        return MDPFavouritesRequests(sdk).deleteFavourite(tag, id)
    }

    /**
     * Get the popular teams, matches and tournaments, optionally limited to one sport type
     */
     @Suppress("unused")
    fun getPopularItems(type: SportType? = null, callback: Callback<PopularItems>): CallbackHandler {
        // A null type is forwarded unchanged to observePopularItems.
        return CallbackUtils.wrapInCallbackHandler(callback) { cb, cst ->
            observePopularItems(type)
                .catch { cb.onFailure(it) }
                .collect { cb.onSuccess(it) }
        }
    }

    /**
     * Get the popular teams, matches and tournaments, optionally limited to one sport type
     */
     @Suppress("unused")
    fun getPopularItems(type: SportType? = null, onSuccess: (PopularItems) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getPopularItems(type, CallbackUtils.wrapInCallback(onSuccess, onFailure) )
    }

    /**
     *
     * You can subscribe to this Flow to observe the popular items and in case the
     * underlying data is changed or updated the Flow will reemit updated values.
     *
     * @return a Flow which emits the popular items when they are available and updates itself in case the underlying data is updated too
     */
    fun observePopularItems(type: SportType? = null): Flow<PopularItems> {
        // Always reads from the PROTOBUF data source. The second argument is always null here.
        return sdk.getDataSource(DataSourceType.PROTOBUF)
            .loadPopularTeamsMatchesTournaments(type, null)
    }

    /**
     * Returns nothing, so the CallbackHandler of getFavouriteIds is not exposed and the caller has
     * no handle to this load. onFailure only covers the id request, not the work launched
     * afterwards.
     */
    fun getFavourites(onSuccess: (UserFavourites) -> Unit, onFailure: (Throwable) -> Unit) {
        getFavouriteIds(
            {
                // Runs once per successful emission. Each time it launches in this scope on the
                // Main dispatcher and builds a FavouritesLoader from the received
                // FavouritesMappingResponse, onSuccess and this controller.
                launch { FavouritesLoader(it, onSuccess, this@MDPFavouritesController).load() }
            },
            onFailure
        )
    }
}
