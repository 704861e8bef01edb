package ag.obraria.sdk.model

import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.TaskCallbackHandler
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.SeasonSummary
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.core.TournamentSummary
import ag.obraria.sdk.model.internal.dto.subscribeInternal
import ag.obraria.sdk.model.internal.dto.subscribeInternalTennis
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import ag.obraria.sdk.model.sports.tennis.TennisStage
import ag.obraria.sdk.model.sports.tennis.TennisTeam
import ag.obraria.sdk.utils.handleErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Subscribe to a Tournament summary to receive updates.
 *
 * To receive updates provide a callback by calling [subscribe]
 *
 * @see subscribeInternal The async method for subscription
 */
fun TournamentSummary.subscribe(
    updated: (TournamentSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): CallbackHandler {
    // A summary without a tournament still subscribes, using id -1 and SportType.UNKNOWN, instead
    // of failing here. The placeholder tournament then goes through Tournament.subscribe.
    return with(PlaceholderModel) { tournament(tournament?.id ?: -1, tournament?.sportType ?: SportType.UNKNOWN) }
        .subscribe(updated, onError)
}

fun TournamentSummary.subscribe(): Flow<TournamentSummary> {
    return with(PlaceholderModel) { tournament(tournament?.id ?: -1, tournament?.sportType ?: SportType.UNKNOWN) }
        .subscribe()
}

/**
 * Subscribe to a Tournament to receive updates.
 *
 * To receive updates provide a callback by calling [subscribe]
 *
 * @see subscribeInternal The async method for subscription
 */
fun Tournament.subscribe(
    updated: (TournamentSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): CallbackHandler {
    // Each call creates a fresh scope on the main dispatcher that is tied to no lifecycle. The
    // launched job is reachable only through the returned handler, and `updated` runs on the main
    // thread.
    val job = CoroutineScope(Dispatchers.Main).launch {
        val flow = (
            if (this@subscribe is TennisStage) {
                subscribeInternalTennis()
            } else subscribeInternal()
                )
            .handleErrors(onError)


        flow.collect {
            updated(it)
        }
    }

    return TaskCallbackHandler(null, job)
}

/**
 * Unlike the callback variant, this launches no coroutine. The caller collects the flow and
 * chooses its dispatcher.
 */
fun Tournament.subscribe(): Flow<TournamentSummary> {
    return if (this is TennisStage) {
        subscribeInternalTennis()
    } else {
        this.subscribeInternal()
    }
}


/**
 * Subscribe to a Season summary to receive updates.
 *
 * To receive updates provide a callback by calling [subscribe]
 *
 * @see subscribeInternal The async method for subscription
 */
fun SeasonSummary.subscribe(
    updated: (SeasonSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): CallbackHandler {
    // Unlike the tournament and team summaries, there is no fallback here, because `season` is
    // read directly.
    return with(PlaceholderModel) { season(season.id, season.sport.type) }
        .subscribe(updated, onError)
}

/**
 * Subscribe to a Season to receive updates.
 *
 * To receive updates provide a callback by calling [subscribe]
 *
 * @see subscribeInternal The async method for subscription
 */
fun Season.subscribe(
    updated: (SeasonSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): CallbackHandler {
    val job = CoroutineScope(Dispatchers.Main).launch {
        subscribeInternal()
            .handleErrors(onError)
            .collect {
                // The season flow can emit null. Null updates are dropped here, so `updated` only
                // ever sees a non-null SeasonSummary.
                if (it != null) {
                    updated(it)
                }
            }
    }

    return TaskCallbackHandler(null, job)
}


/**
 * Subscribe to a TeamSummary summary to receive updates.
 *
 * To receive updates provide a callback by calling [subscribe]
 *
 * @see subscribeInternal The async method for subscription
 */
fun TeamSummary.subscribe(
    number: Int? = null,
    updated: (TeamSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): CallbackHandler {
    // A summary without team info falls back to id -1 and SportType.UNKNOWN. `number` is passed
    // through unchanged.
    return with(PlaceholderModel) { team(teamInfo?.team?.id ?: -1, teamInfo?.team?.sportType ?: SportType.UNKNOWN) }
        .subscribe(number, updated, onError)
}

fun TeamSummary.subscribe(number: Int? = null): Flow<TeamSummary> {
    return with(PlaceholderModel) { team(teamInfo?.team?.id ?: -1, teamInfo?.team?.sportType ?: SportType.UNKNOWN) }
        .subscribe(number)
}

/**
 * Subscribe to a Team to receive updates.
 *
 * To receive updates provide a callback by calling [subscribe]
 *
 * @see subscribeInternal The async method for subscription
 */
fun Team.subscribe(
    number: Int? = null,
    updated: (TeamSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): CallbackHandler {
    val job = CoroutineScope(Dispatchers.Main).launch {
        val flow = (
            if (this@subscribe is TennisTeam) {
                // TennisTeam goes to the tennis subscription. Both branches receive the same
                // `number`.
                subscribeInternalTennis(number)
            } else subscribeInternal(number)
                )
            .handleErrors(onError)


        flow.collect {
            updated(it)
        }
    }
    return TaskCallbackHandler(null, job)
}

fun Team.subscribe(number: Int? = null): Flow<TeamSummary> {
    return if (this is TennisTeam) {
        subscribeInternalTennis(number)
    } else {
        subscribeInternal(number)
    }
}

fun ContestSummary.subscribe(
    updated: (ContestSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): CallbackHandler {
    return with(PlaceholderModel) {
        contest(
            contestInfo.contest.id,
            contestInfo.contest.sportType
        )
    }
        .subscribe(updated, onError)
}

fun ContestSummary.subscribe(): Flow<ContestSummary> {
    return with(PlaceholderModel) {
        contest(
            contestInfo.contest.id,
            contestInfo.contest.sportType
        )
    }
        .subscribe()
}

/**
 * This returns the concrete TaskCallbackHandler, while the other callback variants return
 * CallbackHandler.
 */
fun Contest.subscribe(
    updated: (ContestSummary) -> Unit,
    onError: ((Throwable) -> Unit)? = null
): TaskCallbackHandler {
    val job = CoroutineScope(Dispatchers.Main).launch {
        val flow = (
            if (this@subscribe is TennisMatch) {
                subscribeInternalTennis()
            } else subscribeInternal()
                )
            .handleErrors(onError)


        flow.collect {
            updated(it)
        }
    }
    return TaskCallbackHandler(null, job)
}

fun Contest.subscribe(): Flow<ContestSummary> {
    return if (this is TennisMatch) {
        subscribeInternalTennis()
    } else {
        subscribeInternal()
    }
}
