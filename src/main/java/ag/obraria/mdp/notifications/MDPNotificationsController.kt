/*
 * Lets clients subscribe to and unsubscribe from notification event types for matches, stages,
 * teams and tournaments, register a push token, manage named channels and read back their stored
 * subscriptions. Most operations come in three shapes: a Flow form, a Callback form that collects
 * that flow inside wrapInCallbackHandler, and a lambda form that builds a Callback with
 * wrapInCallback and delegates. Subscribing turns each model and event type pair into a
 * Subscription key, keeps only the types getEventTypesForSport allows, and sends them in one bulk
 * request. Unsubscribing first reads the stored subscriptions to find the matching keys, then
 * deletes those keys in bulk. Channel calls and the Await variants use the request callbacks
 * directly instead of flows.
 */
package ag.obraria.mdp.notifications

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallback
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallbackHandler
import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.SportRules
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

/**
 * Holds no state besides sdk: every request method builds a new MDPNotificationRequests(sdk).
 * Calls on one controller therefore share nothing but the sdk and need no particular order.
 */
class MDPNotificationsController(
    val sdk: SRSDK
) {

    /**
     * Builds the model that the tag-specific helpers pass on, and it is always a TagSubscribable.
     * The constructor takes id before tag, so subscribeToContestFlow(7, sport, …) produces
     * TagSubscribable(7, MATCH, sport).
     */
    fun createSubscriptionModel(tag: SubscriptionTag, id: Long, sport: SportType): NotificationSubscribable {
        return TagSubscribable(id, tag, sport)
    }

    // Event types that can be subscribed to for the given sport
    fun getEventTypesForSport(sportType: SportType?): Set<NotificationEventType> {
        // A null sport gives no event types. createSubscriptions and the filtering that follows
        // rely on this, so a model without a sportType contributes no subscriptions.
        if (null == sportType) return emptySet()

        // Formula One is checked before the general motorsport test, which it would otherwise fall
        // into. It is offered only start and end notifications, and none of the base set.
        if (sportType == SportType.FORMULA_ONE) {
            return setOf(NotificationEventType.MATCH_STARTED, NotificationEventType.MATCH_ENDED)
        }

        // Every other motorsport supports no event types, so any subscription request for one is
        // filtered down to an empty list.
        if (sportType.isMotorsport()) {
            return emptySet()
        }

        // Mutable because the rule checks below add and remove entries, and it is returned as a
        // read-only Set. Because it is a set, adding a type that is already present, such as
        // PERIOD_SCORE again, changes nothing.
        val baseEvents = mutableSetOf(
            NotificationEventType.PERIOD_START,
            NotificationEventType.PERIOD_SCORE,
            NotificationEventType.MATCH_ABOUT_TO_START,
            NotificationEventType.MATCH_STARTED,
            NotificationEventType.MATCH_ENDED,
            NotificationEventType.SETTLEMENT
        )

        // hasPenaltyCards and hasSubstitutions are extensions declared in SportRules, so with()
        // brings them into scope. Their answer for each sport decides whether card and
        // substitution events are offered.
        if (with(SportRules) { sportType.hasPenaltyCards() }) {
            baseEvents.addAll(
                setOf(
                    NotificationEventType.YELLOW_CARD,
                    NotificationEventType.RED_CARD
                )
            )
        }

        if (with(SportRules) { sportType.hasSubstitutions() }) {
            baseEvents.add(NotificationEventType.PLAYER_SUBSTITUTION)
        }

        // Runs after the rule-based additions and before the sport-specific ones. None of the sets
        // below contains MATCH_ABOUT_TO_START, so the removal stays. Example: an e-sport whose
        // rules report neither cards nor substitutions ends with five types, which are the six
        // base types minus MATCH_ABOUT_TO_START.
        if (sportType.isESport()) {
            baseEvents.remove(NotificationEventType.MATCH_ABOUT_TO_START)
        }

        // This step only adds types. Example: ICE_HOCKEY contributes SCORE_CHANGED and
        // PERIOD_SCORE, but PERIOD_SCORE is already in the base set, so the only gain is
        // SCORE_CHANGED. Sports that are not listed add nothing beyond the base and rule-driven
        // types.
        val typeSpecificEvents = when (sportType) {
            SportType.SOCCER -> setOf(
                NotificationEventType.SCORE_CHANGED,
                NotificationEventType.SCORE_CHANGED_POSSIBLE,
                NotificationEventType.SCORE_CHANGED_CANCELLED,
                NotificationEventType.PERIOD_SCORE,
                NotificationEventType.YELLOW_CARD_POSSIBLE,
                NotificationEventType.YELLOW_CARD_CANCELLED,
                NotificationEventType.RED_CARD_POSSIBLE,
                NotificationEventType.RED_CARD_CANCELLED
            )

            SportType.BASKETBALL, SportType.HANDBALL -> setOf(
                NotificationEventType.PERIOD_SCORE
            )

            SportType.ICE_HOCKEY -> setOf(
                NotificationEventType.SCORE_CHANGED,
                NotificationEventType.PERIOD_SCORE
            )

            SportType.FIELD_HOCKEY, SportType.WATER_POLO, SportType.FUTSAL -> setOf(
                NotificationEventType.SCORE_CHANGED
            )

            //no score changed event for tennis
            SportType.TENNIS -> setOf(
                NotificationEventType.PERIOD_SCORE,
                NotificationEventType.PERIOD_START,
                NotificationEventType.SET_SCORE,
                NotificationEventType.PERIOD_SCORE
            )

            else -> emptySet()
        }

        baseEvents.addAll(typeSpecificEvents)

        return baseEvents
    }

    /**
     * Expands each model into one Subscription for each requested event type that the model's
     * sport supports. All of them get the same delay, and the result is flattened in model order,
     * then in the iteration order of eventTypes. Unsupported types are dropped silently. Example:
     * a TENNIS model asked for {PERIOD_START, SCORE_CHANGED} yields a single Subscription, for
     * PERIOD_START, because no step adds SCORE_CHANGED for tennis. If nothing survives, the empty
     * list is still returned.
     */
    private fun createSubscriptions(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        delay: Long
    ) = models.map { model ->
        val validEventTypes = getEventTypesForSport(model.sportType)
        // The later let on sportType acts only as a null guard. A null sport already gives an
        // empty validEventTypes, so no type reaches it. The key is built from the event type, the
        // model and the numeric id that FishnetSportId maps the sport to.
        eventTypes.filter { type ->
            validEventTypes.contains(type)
        }.mapNotNull { eventType ->
            model.sportType?.let { sportType ->
                Subscription(
                    Subscription.buildSubscriptionKey(eventType, model, FishnetSportId.getIdForType(sportType)),
                    delay = delay
                )
            }
        }
    }.flatten()

    /**
     * Reads the stored subscriptions and regroups them as tag, then subscription, then event
     * types, with toSubscriptionMapping applying tagFilter. The default null is used by
     * getAllSubscriptions, and the getSubscribed… helpers pass their own tag.
     */
    private fun getSubscriptionMapping(
        tagFilter: SubscriptionTag? = null
    ): Flow<Map<SubscriptionTag, Map<NotificationSubscription, List<NotificationEventType>>>> =
        MDPNotificationRequests(sdk).getSubs()
            .map { subscriptions -> subscriptions.toSubscriptionMapping(tagFilter) }

    /**
     * Sends every built subscription in one subscribeBulk call and maps each value it emits to
     * true. Callers only see true on success, and failures reach them as errors in the flow.
     */
    private fun subscribeToModels(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        delay: Long
    ) = MDPNotificationRequests(sdk)
        .subscribeBulk(createSubscriptions(models, eventTypes, delay))
        .map { true }

    // Looks up the keys of the stored subscriptions matching the models and event types, then deletes them
    private fun unsubscribeFromModels(models: List<NotificationSubscribable>, eventTypes: Set<NotificationEventType>) =
        MDPNotificationRequests(sdk)
            .getSubs()
            .map { subscriptions -> subscriptions.findSubscriptionKeys(eventTypes, models) }
            .flatMapConcat { subKeys ->
                MDPNotificationRequests(sdk)
                    .unsubscribeBulk(subKeys)
            }

    /**
     * Collects removeAllSubscriptionsFlow inside wrapInCallbackHandler. catch sends any error to
     * onFailure, and collect sends every emitted value to onSuccess, so a flow that emits more
     * than once calls onSuccess more than once. The lambda's callback parameter shadows the
     * argument. The other Callback overloads in this class follow the same pattern.
     */
    fun removeAllSubscriptions(callback: Callback<Boolean>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            removeAllSubscriptionsFlow()
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    /**
     * Lambda form: wrapInCallback turns the two functions into a Callback, and the call goes to
     * the Callback overload further down. The other lambda overloads have the same shape. delay
     * defaults to 0.
     */
    fun subscribeToTournament(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = subscribeToTournament(id, sport, eventTypes, delay, wrapInCallback(onSuccess, onFailure))

    fun removeAllSubscriptions(onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit) =
        removeAllSubscriptions(wrapInCallback(onSuccess, onFailure))

    /**
     * Subscribes one TOURNAMENT model built from id and sport. Event types the sport does not
     * support are removed before the request is sent.
     */
    fun subscribeToTournamentFlow(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0
    ) = subscribeToModels(
        listOf(createSubscriptionModel(SubscriptionTag.TOURNAMENT, id, sport)),
        eventTypes,
        delay
    )

    /**
     * Deletes all stored subscriptions in a single request and does not read them first, unlike
     * the unsubscribe paths, which look up keys before deleting.
     */
    fun removeAllSubscriptionsFlow() = MDPNotificationRequests(sdk)
        .deleteAllSubs()

    /**
     * Callback form of setPushTokenFlow, following the same collect-and-catch pattern as the other
     * Callback overloads.
     */
    fun setPushToken(token: String, callback: Callback<Boolean>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            setPushTokenFlow(token)
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    fun setPushToken(token: String, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit) =
        setPushToken(token, wrapInCallback(onSuccess, onFailure))

    /**
     * Passes the token to updatePushToken exactly as given, and returns that request's flow
     * directly.
     */
    fun setPushTokenFlow(token: String) = MDPNotificationRequests(sdk)
        .updatePushToken(token)

    /**
     * The single model and single type are wrapped into one-element collections. This way every
     * overload ends in unsubscribeFromModels or subscribeToModels and shares their filtering and
     * key lookup.
     */
    fun unsubscribe(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeFromModels(listOf(model), setOf(eventType))
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    /**
     * The delay applies to the subscription this call builds. If the model's sport does not
     * support eventType, subscribeBulk receives an empty list.
     */
    fun subscribe(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeAsFlow(listOf(model), setOf(eventType), delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun unsubscribe(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribe(model, eventType, wrapInCallback(onSuccess, onFailure))

    fun subscribe(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = subscribe(
        model,
        eventType,
        delay,
        wrapInCallback(onSuccess, onFailure)
    )

    /**
     * Removes only the listed types for this model. Types that have no stored subscription match
     * no key and are not deleted.
     */
    fun unsubscribe(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeFromModels(listOf(model), eventTypes)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun subscribe(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeAsFlow(listOf(model), eventTypes, delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun subscribe(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = subscribe(
        model,
        eventTypes,
        delay,
        wrapInCallback(onSuccess, onFailure)
    )

    fun unsubscribe(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribe(model, eventTypes, wrapInCallback(onSuccess, onFailure))

    fun unsubscribe(
        models: List<NotificationSubscribable>,
        eventType: NotificationEventType,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeFromModels(models, setOf(eventType))
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    /**
     * Each model in the list is checked against its own sport, so a mixed list can keep eventType
     * for some models and drop it for others.
     */
    fun subscribe(
        models: List<NotificationSubscribable>,
        eventType: NotificationEventType,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeAsFlow(models, setOf(eventType), delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun unsubscribe(
        models: List<NotificationSubscribable>,
        eventType: NotificationEventType,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribe(models, eventType, wrapInCallback(onSuccess, onFailure))

    fun subscribe(
        models: List<NotificationSubscribable>,
        eventType: NotificationEventType,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = subscribe(models, eventType, delay, wrapInCallback(onSuccess, onFailure))

    /**
     * This overload goes through unsubscribeAsFlow, while its siblings call unsubscribeFromModels
     * directly. For these argument types unsubscribeAsFlow only forwards, so both reach the same
     * code.
     */
    fun unsubscribe(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeAsFlow(models, eventTypes)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun subscribe(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeAsFlow(models, eventTypes, delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun unsubscribe(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribe(models, eventTypes, wrapInCallback(onSuccess, onFailure))

    fun subscribe(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = subscribe(models, eventTypes, delay, wrapInCallback(onSuccess, onFailure))


    /**
     * The Flow-form overloads from here through subscribeAsFlow(models, eventTypes) only turn
     * single values into a one-element list or set and forward them. Their result is the same flow
     * the private helpers build.
     */
    fun unsubscribeAsFlow(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
    ) = unsubscribeFromModels(listOf(model), setOf(eventType))

    fun subscribeAsFlow(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
        delay: Long = 0
    ) = subscribeToModels(listOf(model), setOf(eventType), delay)

    fun unsubscribeAsFlow(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
    ) = unsubscribeFromModels(listOf(model), eventTypes)

    fun subscribeAsFlow(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0
    ) = subscribeToModels(listOf(model), eventTypes, delay)

    fun unsubscribeAsFlow(
        models: List<NotificationSubscribable>,
        eventType: NotificationEventType
    ) = unsubscribeFromModels(models, setOf(eventType))

    fun subscribeAsFlow(
        models: List<NotificationSubscribable>,
        eventType: NotificationEventType,
        delay: Long = 0
    ) = subscribeToModels(models, setOf(eventType), delay)

    fun unsubscribeAsFlow(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
    ) = unsubscribeFromModels(models, eventTypes)

    fun subscribeAsFlow(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0
    ) = subscribeToModels(models, eventTypes, delay)

    /**
     * Channel calls use the request's callback API rather than a flow. The Callback is wrapped in
     * CancellableCallbackImpl, and whatever deleteChannel returns is handed back to the caller.
     */
    fun unsubscribeFromChannel(channel: String, callback: Callback<Boolean>) = MDPNotificationRequests(sdk)
        .deleteChannel(channel, CancellableCallbackImpl(callback))

    fun unsubscribeFromChannel(channel: String, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit) =
        unsubscribeFromChannel(channel, wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until the channel call reports back, then returns its Boolean or throws its
     * Throwable. The request must call back exactly once, because resuming the same continuation a
     * second time throws IllegalStateException.
     */
    suspend fun unsubscribeFromChannelAwait(channel: String) = suspendCoroutine<Boolean> { continuation ->
        unsubscribeFromChannel(channel, object : Callback<Boolean> {
            override fun onSuccess(result: Boolean) = continuation.resume(result)
            override fun onFailure(t: Throwable) = continuation.resumeWithException(t)
        })
    }

    fun unsubscribeFromContest(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeFromContestFlow(id, sport, eventTypes)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun unsubscribeFromContest(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribeFromContest(id, sport, eventTypes, wrapInCallback(onSuccess, onFailure))

    /**
     * Contests are stored under SubscriptionTag.MATCH, which is the tag subscribeToContestFlow
     * uses, so the lookup builds keys that match what was created.
     */
    fun unsubscribeFromContestFlow(id: Long, sport: SportType, eventTypes: Set<NotificationEventType>) =
        unsubscribeFromModels(
            listOf(
                createSubscriptionModel(SubscriptionTag.MATCH, id, sport)
            ), eventTypes
        )

    fun unsubscribeFromStage(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeFromStageFlow(id, sport, eventTypes)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun unsubscribeFromStage(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribeFromStage(id, sport, eventTypes, wrapInCallback(onSuccess, onFailure))

    /**
     * Uses SubscriptionTag.STAGE, which matches subscribeToStageFlow, so the looked-up keys line
     * up with the stored stage subscriptions.
     */
    fun unsubscribeFromStageFlow(id: Long, sport: SportType, eventTypes: Set<NotificationEventType>) =
        unsubscribeFromModels(
            listOf(
                createSubscriptionModel(SubscriptionTag.STAGE, id, sport)
            ), eventTypes
        )

    fun unsubscribeFromTeam(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeFromTeamFlow(id, sport, eventTypes)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun unsubscribeFromTeam(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribeFromTeam(id, sport, eventTypes, wrapInCallback(onSuccess, onFailure))

    /**
     * Uses SubscriptionTag.TEAM, which matches subscribeToTeamFlow.
     */
    fun unsubscribeFromTeamFlow(id: Long, sport: SportType, eventTypes: Set<NotificationEventType>) =
        unsubscribeFromModels(
            listOf(
                createSubscriptionModel(SubscriptionTag.TEAM, id, sport)
            ), eventTypes
        )

    /**
     * Unfiltered: delivers the whole mapping for every tag that toSubscriptionMapping returns, in
     * one onSuccess call for each value the underlying flow emits.
     */
    fun getAllSubscriptions(callback: Callback<Map<SubscriptionTag, Map<NotificationSubscription, List<NotificationEventType>>>>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            getSubscriptionMapping()
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    fun getAllSubscriptions(
        onSuccess: (Map<SubscriptionTag, Map<NotificationSubscription, List<NotificationEventType>>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getAllSubscriptions(wrapInCallback(onSuccess, onFailure))

    /**
     * Flow form of getAllSubscriptions, with no tag filter.
     */
    fun getAllSubscriptionsFlow() = getSubscriptionMapping()

    /**
     * Same callback-based shape as unsubscribeFromChannel, posting the channel instead of deleting
     * it.
     */
    fun subscribeToChannel(channel: String, callback: Callback<Boolean>) = MDPNotificationRequests(sdk)
        .postChannel(channel, CancellableCallbackImpl(callback))

    fun subscribeToChannel(channel: String, onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit) =
        subscribeToChannel(channel, wrapInCallback(onSuccess, onFailure))

    /**
     * The same suspend bridge as unsubscribeFromChannelAwait, built on subscribeToChannel, with
     * the same exactly-once callback requirement.
     */
    suspend fun subscribeToChannelAwait(channel: String) = suspendCoroutine<Boolean> { continuation ->
        subscribeToChannel(channel, object : Callback<Boolean> {
            override fun onSuccess(result: Boolean) = continuation.resume(result)
            override fun onFailure(t: Throwable) = continuation.resumeWithException(t)
        })
    }

    fun getChannels(callback: Callback<List<String>>) =
        MDPNotificationRequests(sdk).getChannels(CancellableCallbackImpl(callback))

    fun getChannels(onSuccess: (List<String>) -> Unit, onFailure: (Throwable) -> Unit) =
        getChannels(wrapInCallback(onSuccess, onFailure))

    /**
     * Resolves with the channel names that getChannels reports, or throws the failure it reports.
     */
    suspend fun getChannelsAwait() = suspendCoroutine<List<String>> { continuation ->
        getChannels(object : Callback<List<String>> {
            override fun onSuccess(result: List<String>) = continuation.resume(result)
            override fun onFailure(t: Throwable) = continuation.resumeWithException(t)
        })
    }

    fun subscribeToContest(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeToContestFlow(id, sport, eventTypes, delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun subscribeToContest(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) =
        subscribeToContest(id, sport, eventTypes, delay, wrapInCallback(onSuccess, onFailure))

    /**
     * Builds a MATCH model with the contest id as the model id, so subscriptions created here are
     * the ones unsubscribeFromContestFlow and getSubscribedContestsFlow look up.
     */
    fun subscribeToContestFlow(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0
    ) = subscribeToModels(
        listOf(createSubscriptionModel(SubscriptionTag.MATCH, id, sport)),
        eventTypes,
        delay
    )

    fun getSubscribedContests(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            getSubscribedContestsFlow()
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    fun getSubscribedContests(
        onSuccess: (Map<NotificationSubscription, List<NotificationEventType>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) =
        getSubscribedContests(wrapInCallback(onSuccess, onFailure))

    /**
     * Filters to MATCH in the mapping step, then picks that entry. An absent entry becomes an
     * empty map, so a user with no contest subscriptions gets an empty map rather than an error.
     */
    fun getSubscribedContestsFlow() =
        getSubscriptionMapping(SubscriptionTag.MATCH).map { it[SubscriptionTag.MATCH] ?: emptyMap() }

    fun getSubscribedStages(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            getSubscribedStagesFlow()
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    fun getSubscribedStages(
        onSuccess: (Map<NotificationSubscription, List<NotificationEventType>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) =
        getSubscribedStages(wrapInCallback(onSuccess, onFailure))

    fun subscribeToStage(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeToStageFlow(id, sport, eventTypes, delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun subscribeToStage(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = subscribeToStage(id, sport, eventTypes, delay, wrapInCallback(onSuccess, onFailure))

    /**
     * The same pattern for STAGE: filter, pick the entry, and default to an empty map.
     */
    fun getSubscribedStagesFlow() =
        getSubscriptionMapping(SubscriptionTag.STAGE).map { it[SubscriptionTag.STAGE] ?: emptyMap() }

    /**
     * Builds a STAGE model from id and sport; unsupported types are filtered as in every subscribe
     * path.
     */
    fun subscribeToStageFlow(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0
    ) = subscribeToModels(
        listOf(createSubscriptionModel(SubscriptionTag.STAGE, id, sport)),
        eventTypes,
        delay
    )

    fun getSubscribedTeams(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            getSubscribedTeamsFlow()
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    fun getSubscribedTeams(
        onSuccess: (Map<NotificationSubscription, List<NotificationEventType>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) =
        getSubscribedTeams(wrapInCallback(onSuccess, onFailure))

    /**
     * The same pattern for TEAM: filter, pick the entry, and default to an empty map.
     */
    fun getSubscribedTeamsFlow() =
        getSubscriptionMapping(SubscriptionTag.TEAM).map { it[SubscriptionTag.TEAM] ?: emptyMap() }

    fun getSubscribedTournaments(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            getSubscribedTournamentsFlow()
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    fun getSubscribedTournaments(
        onSuccess: (Map<NotificationSubscription, List<NotificationEventType>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) =
        getSubscribedTournaments(wrapInCallback(onSuccess, onFailure))

    fun subscribeToTeam(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeToTeamFlow(id, sport, eventTypes, delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun subscribeToTeam(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = subscribeToTeam(id, sport, eventTypes, delay, wrapInCallback(onSuccess, onFailure))

    /**
     * The same pattern for TOURNAMENT: filter, pick the entry, and default to an empty map.
     */
    fun getSubscribedTournamentsFlow() =
        getSubscriptionMapping(SubscriptionTag.TOURNAMENT).map { it[SubscriptionTag.TOURNAMENT] ?: emptyMap() }

    /**
     * Builds a TEAM model from id and sport and sends its supported types with the given delay.
     */
    fun subscribeToTeamFlow(id: Long, sport: SportType, eventTypes: Set<NotificationEventType>, delay: Long = 0) =
        subscribeToModels(
            listOf(createSubscriptionModel(SubscriptionTag.TEAM, id, sport)),
            eventTypes,
            delay
        )

    /**
     * Callback form of getSubscriptionTypesFlow. onSuccess receives the list of event types stored
     * for this one model.
     */
    fun getSubscriptionTypes(model: NotificationSubscribable, callback: Callback<List<NotificationEventType>>) =
        wrapInCallbackHandler(callback) { callback, coroutineScope ->
            getSubscriptionTypesFlow(model)
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }

    fun getSubscriptionTypes(
        model: NotificationSubscribable,
        onSuccess: (List<NotificationEventType>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) =
        getSubscriptionTypes(model, wrapInCallback(onSuccess, onFailure))

    /**
     * Filters by model.tag, then looks up model.toSubscription() in that tag's map. The lookup
     * relies on NotificationSubscription equality, so the converted model must equal the stored
     * key. Example: a team model stored with MATCH_STARTED and MATCH_ENDED returns those two
     * types, and a model that was never subscribed returns an empty list.
     */
    fun getSubscriptionTypesFlow(model: NotificationSubscribable) =
        getSubscriptionMapping(model.tag).map { mapping -> mapping[model.tag]?.get(model.toSubscription()) ?: emptyList() }

    /**
     * Callback form of subscribeToTournamentFlow, with delay defaulting to 0.
     */
    fun subscribeToTournament(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        delay: Long = 0,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        subscribeToTournamentFlow(id, sport, eventTypes, delay)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    /**
     * Callback form of unsubscribeFromTournamentFlow.
     */
    fun unsubscribeFromTournament(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>
    ) = wrapInCallbackHandler(callback) { callback, coroutineScope ->
        unsubscribeFromTournamentFlow(id, sport, eventTypes)
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    fun unsubscribeFromTournament(
        id: Long,
        sport: SportType,
        eventTypes: Set<NotificationEventType>,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = unsubscribeFromTournament(id, sport, eventTypes, wrapInCallback(onSuccess, onFailure))

    /**
     * Uses SubscriptionTag.TOURNAMENT, which matches subscribeToTournamentFlow, so only keys
     * created for this tournament id and sport are found and deleted.
     */
    fun unsubscribeFromTournamentFlow(id: Long, sport: SportType, eventTypes: Set<NotificationEventType>) =
        unsubscribeFromModels(
            listOf(createSubscriptionModel(SubscriptionTag.TOURNAMENT, id, sport)),
            eventTypes
        )

}
