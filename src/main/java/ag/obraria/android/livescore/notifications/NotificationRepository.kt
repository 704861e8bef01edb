/*
 * Keeps two StateFlows of subscription models, one for teams and one for matches, in step with a
 * remote notification API and with the ids stored in NotificationPreferences.
 * fetchAllSubscriptionsAndUpdateState seeds both lists from the API and falls back to the stored
 * ids when the API returns nothing. Each toggle first checks system notification permission and
 * raises a flag if it is missing. Otherwise it resolves the synergy id to an obrariaId. While
 * muted, it changes only local storage. When not muted, it calls the API and copies the outcome
 * into storage and state. Mute, unmute and per-type changes act on every stored id at once, then
 * patch every model in both lists.
 */
package ag.obraria.android.livescore.notifications

import ag.obraria.android.livescore.notifications.NotificationType.FulltimeResult
import ag.obraria.android.livescore.notifications.NotificationType.HalftimeResult
import ag.obraria.android.livescore.notifications.NotificationType.Started
import ag.obraria.android.livescore.notifications.NotificationType.StartingSoon
import ag.obraria.mdp.notifications.NotificationEventType
import ag.obraria.mdp.notifications.NotificationEventType.MATCH_ABOUT_TO_START
import ag.obraria.mdp.notifications.NotificationEventType.MATCH_ENDED
import ag.obraria.mdp.notifications.NotificationEventType.MATCH_STARTED
import ag.obraria.mdp.notifications.NotificationEventType.PERIOD_SCORE
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.SubscriptionEnum
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.notifications.mdp.MDPNotificationApi
import ag.obraria.android.livescore.notifications.mdp.NotificationSubscription
import ag.obraria.android.livescore.utils.MutableStateFlowItem
import ag.obraria.mdp.notifications.SubscriptionTag

/**
 * Event types with no matching NotificationType are dropped by the else branch, so the result can
 * be shorter than the input.
 */
private fun List<NotificationEventType>.toMatchNotificationTypes(): List<NotificationType> =
    this
        .mapNotNull {
            when (it) {
                MATCH_ABOUT_TO_START -> StartingSoon
                MATCH_STARTED -> Started
                PERIOD_SCORE -> HalftimeResult
                MATCH_ENDED -> FulltimeResult
                else -> null
            }
        }

/**
 * The when has no else branch, so a new NotificationType entry will not compile until it is mapped
 * here.
 */
private fun NotificationType.toMdpType(): NotificationEventType = when (this) {
    StartingSoon -> MATCH_ABOUT_TO_START
    Started -> MATCH_STARTED
    HalftimeResult -> PERIOD_SCORE
    FulltimeResult -> MATCH_ENDED
}

/**
 * Must stay consistent with toMdpType; toSet drops duplicates if the same type appears twice.
 */
private fun List<NotificationType>.toMdpTypeSet(): Set<NotificationEventType> =
    this.map {
        when (it) {
            StartingSoon -> MATCH_ABOUT_TO_START
            Started -> MATCH_STARTED
            HalftimeResult -> PERIOD_SCORE
            FulltimeResult -> MATCH_ENDED
        }
    }.toSet()

/**
 * areNotificationsEnabledUseCase is called as a function before each toggle. When it returns
 * false, the toggle only raises the permission error.
 */
class NotificationRepository(
    private val mdpNotificationApi: MDPNotificationApi,
    private val notificationPreferences: NotificationPreferences,
    private val synergyRepository: SynergyRepository,
    private val areNotificationsEnabledUseCase: ConditionCheck,
) {
    var subscribeChange: MutableStateFlowItem<Pair<Long, SubscriptionEnum>?> =
        MutableStateFlowItem(null)

    // Set to true only by a toggle that finds notifications disabled. It stays true until
    // resetNotificationPermissionError is called.
    private val _showNotificationPermissionError = MutableStateFlow(false)
    val showNotificationPermissionError = _showNotificationPermissionError.asStateFlow()

    // Stays empty until fetchAllSubscriptionsAndUpdateState or a toggle writes to it.
    private val _matchSubscriptions = MutableStateFlow<List<SubscriptionModel>>(emptyList())
    val matchSubscriptions = _matchSubscriptions.asStateFlow()

    private val _teamSubscriptions = MutableStateFlow<List<SubscriptionModel>>(emptyList())
    val teamSubscriptions = _teamSubscriptions.asStateFlow()

    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    /**
     * Upserts by obrariaId on a copy, so update can safely rerun the lambda on contention. A
     * subscribed model replaces the first entry with that id or is appended. An unsubscribed one
     * removes that entry, and an id not in the list changes nothing.
     */
    private fun updateMatchSubscriptionState(subscriptionModel: SubscriptionModel) {
        _matchSubscriptions.update { currentList ->
            currentList.toMutableList().apply {
                val existingIndex = indexOfFirst { it.obrariaId == subscriptionModel.obrariaId }
                if (subscriptionModel.isSubscribed) {
                    if (existingIndex != -1) this[existingIndex] = subscriptionModel
                    else add(subscriptionModel)
                } else if (existingIndex != -1) {
                    removeAt(existingIndex)
                }
            }
        }
    }

    // Applies the same upsert and remove rule as updateMatchSubscriptionState, but to the team
    // list.
    private fun updateTeamSubscriptionState(subscriptionModel: SubscriptionModel) {
        _teamSubscriptions.update { currentList ->
            currentList.toMutableList().apply {
                val existingIndex = indexOfFirst { it.obrariaId == subscriptionModel.obrariaId }
                if (subscriptionModel.isSubscribed) {
                    if (existingIndex != -1) this[existingIndex] = subscriptionModel
                    else add(subscriptionModel)
                } else if (existingIndex != -1) {
                    removeAt(existingIndex)
                }
            }
        }
    }

    // Each async is awaited straight away, so the team call finishes and its list is published
    // before the match call starts. If either call throws, coroutineScope rethrows the error, and
    // any list not yet written keeps its old value.
    suspend fun fetchAllSubscriptionsAndUpdateState() = coroutineScope {
        val teamSubscriptionsDeferred = async { mdpNotificationApi.getAllSubscriptions() }
        val teamSubscriptionsMap = teamSubscriptionsDeferred.await()

        // Falls back to the locally stored ids when the API returns no subscriptions
        val teamSubscriptions = teamSubscriptionsMap.map { (subscriptionToken, mdpTypes) ->
            SubscriptionModel(
                obrariaId = subscriptionToken.id,
                isSubscribed = true,
                isMuteEnabled = notificationPreferences.isAllMuted(),
                types = mdpTypes.toMatchNotificationTypes()
            )
        }.ifEmpty {
            // Fallback example: if the API map is empty and the stored team ids are "7" and "9",
            // two subscribed models are built, and both take their types from getEnabledTypes.
            notificationPreferences.getSubscribedTeamIdList().map { obrariaId ->
                SubscriptionModel(
                    obrariaId = obrariaId,
                    isSubscribed = true,
                    isMuteEnabled = notificationPreferences.isAllMuted(),
                    types = notificationPreferences.getEnabledTypes()
                )
            }
        }
        // The constant lambda replaces the whole list, so entries added by a toggle during the
        // fetch are overwritten.
        _teamSubscriptions.update { teamSubscriptions }

        // Matches come from getSubscriptions, while teams come from getAllSubscriptions.
        val matchSubscriptionsDeferred = async { mdpNotificationApi.getSubscriptions() }
        val matchSubscriptionsMap = matchSubscriptionsDeferred.await()

        val matchSubscriptions = matchSubscriptionsMap.map { (subscriptionToken, mdpTypes) ->
            SubscriptionModel(
                obrariaId = subscriptionToken.id,
                isSubscribed = true,
                isMuteEnabled = notificationPreferences.isAllMuted(),
                types = mdpTypes.toMatchNotificationTypes()
            )
        }.ifEmpty {
            // The match fallback reads notificationPreferences.getSubscribedTeamIds(), the same set the
            // match toggles below add to and remove from.
            notificationPreferences.getSubscribedTeamIds().map { obrariaId ->
                SubscriptionModel(
                    obrariaId = obrariaId,
                    isSubscribed = true,
                    isMuteEnabled = notificationPreferences.isAllMuted(),
                    types = notificationPreferences.getEnabledTypes()
                )
            }
        }
        // Replaces the whole match list, in the same way the team list is replaced above.
        _matchSubscriptions.update { matchSubscriptions }
    }

    fun resetNotificationPermissionError() {
        _showNotificationPermissionError.update { false }
    }

    // The find lambda resolves the match id again for each entry it checks. The result is false
    // for an empty list, an unknown id or an entry marked unsubscribed.
    suspend fun isMatchSubscribed(matchId: String): Boolean {
        return matchSubscriptions.value.find {
            synergyRepository.getObrariaIdBySynergyMatchId(matchId) == it.obrariaId
        }?.isSubscribed ?: false
    }

    suspend fun isTeamSubscribed(teamId: String): Boolean {
        return teamSubscriptions.value.find {
            synergyRepository.getObrariaIdBySynergyTeamId(teamId) == it.obrariaId
        }?.isSubscribed ?: false
    }

    // flatMapLatest runs a fresh lookup on every team list emission and cancels a lookup still in
    // progress. onStart emits false first, so collectors see false before the first lookup
    // finishes.
    fun isTeamSubscribedFlow(teamId: String): Flow<Boolean> =
        teamSubscriptions.flatMapLatest {
            flow { emit(isTeamSubscribed(teamId)) }
        }.onStart {
            emit(false)
        }

    // The API result is written as isMuteEnabled on every model in both lists. If
    // clearAllSubscriptions returns false, every model is marked unmuted.
    suspend fun mute(): Boolean {
        val areNotificationDisabled = mdpNotificationApi.clearAllSubscriptions()

        _teamSubscriptions.update { subscriptions ->
            subscriptions.map { it.copy(isMuteEnabled = areNotificationDisabled) }
        }
        _matchSubscriptions.update { subscriptions ->
            subscriptions.map { it.copy(isMuteEnabled = areNotificationDisabled) }
        }

        return areNotificationDisabled
    }

    // Subscribes every stored team id and every stored match id to one extra type in a single API
    // call.
    suspend fun resubscribeToType(type: NotificationType): Boolean {
        val teamSubscriptions =
            notificationPreferences.getSubscribedTeamIdList().map { id ->
                NotificationSubscription(
                    id = id,
                    tag = SubscriptionTag.TEAM
                )
            }
        val matchSubscriptions =
            notificationPreferences.getSubscribedTeamIds().map { id ->
                NotificationSubscription(
                    id = id,
                    tag = SubscriptionTag.MATCH
                )
            }
        val allSubscriptions = teamSubscriptions + matchSubscriptions
        // Wrapping the single type in a list yields a set with one event type.
        val mdpTypes = listOf(type).toMdpTypeSet()

        val isSuccess = mdpNotificationApi.subscribeEvents(
            allSubscriptions,
            mdpTypes
        )

        // The lists are patched only on success. distinct keeps one copy of each type, so
        // [Started] plus HalftimeResult gives [Started, HalftimeResult], and [Started] plus
        // Started stays [Started].
        if (isSuccess) {
            _teamSubscriptions.update {
                it.map {
                    it.copy(
                        types = (it.types + type).distinct()
                    )
                }
            }
            _matchSubscriptions.update {
                it.map {
                    it.copy(
                        types = (it.types + type).distinct()
                    )
                }
            }
        }

        return isSuccess
    }

    // With notifications disabled, no id is resolved and nothing in storage or state changes.
    suspend fun toggleMatchSubscription(matchId: String) {
        if (!areNotificationsEnabledUseCase())
            _showNotificationPermissionError.update { true }
        else {
            val obrariaId = synergyRepository.getObrariaIdBySynergyMatchId(matchId = matchId)
            // While muted, only the locally stored subscriptions are changed
            if (notificationPreferences.isAllMuted()) {
                // While muted, the direction of the toggle comes from whether the id is in the
                // stored match set, not from the API.
                if (notificationPreferences.getSubscribedTeamIds().contains(obrariaId)) {
                    notificationPreferences.removeMatchSubscription(obrariaId)
                    updateMatchSubscriptionState(
                        SubscriptionModel(
                            obrariaId = obrariaId,
                            isSubscribed = false,
                            isMuteEnabled = true,
                            types = notificationPreferences.getEnabledTypes()
                        )
                    )
                } else {
                    notificationPreferences.addMatchSubscription(obrariaId)
                    updateMatchSubscriptionState(
                        SubscriptionModel(
                            obrariaId = obrariaId,
                            isSubscribed = true,
                            isMuteEnabled = true,
                            types = notificationPreferences.getEnabledTypes()
                        )
                    )
                }
            } else {
                // When not muted, the API decides whether this call subscribes or unsubscribes,
                // and it sends the currently enabled types.
                val result = mdpNotificationApi.toggleSubscription(
                    NotificationSubscription(
                        id = obrariaId,
                        tag = SubscriptionTag.MATCH
                    ),
                    notificationPreferences.getEnabledTypes().toMdpTypeSet()
                )
                val isSubscribed = when (result) {
                    MDPNotificationApi.SubscriptionResult.SUBSCRIBED -> {
                        notificationPreferences.addMatchSubscription(obrariaId)
                        true
                    }

                    MDPNotificationApi.SubscriptionResult.UNSUBSCRIBED -> {
                        notificationPreferences.removeMatchSubscription(obrariaId)
                        false
                    }

                    // On ERROR the value is null, so the let below is skipped and storage and
                    // state stay as they were.
                    MDPNotificationApi.SubscriptionResult.ERROR -> null
                }

                isSubscribed?.let {
                    updateMatchSubscriptionState(
                        SubscriptionModel(
                            obrariaId = obrariaId,
                            isSubscribed = it,
                            isMuteEnabled = notificationPreferences.isAllMuted(),
                            types = notificationPreferences.getEnabledTypes()
                        )
                    )
                }
            }
        }
    }

    // Follows toggleMatchSubscription step by step, but uses the stored team set and the TEAM tag
    // and writes to the team list.
    suspend fun toggleTeamSubscriptions(teamId: String) {
        if (!areNotificationsEnabledUseCase())
            _showNotificationPermissionError.update { true }
        else {
            val obrariaId = synergyRepository.getObrariaIdBySynergyTeamId(teamId = teamId)
            // While muted, only the locally stored subscriptions are changed
            if (notificationPreferences.isAllMuted()) {
                // The membership check on the stored team set decides whether this toggle adds or
                // removes the id.
                if (notificationPreferences.getSubscribedTeamIdList().contains(obrariaId)) {
                    notificationPreferences.removeTeamSubscription(obrariaId)
                    updateTeamSubscriptionState(
                        SubscriptionModel(
                            obrariaId = obrariaId,
                            isSubscribed = false,
                            isMuteEnabled = true,
                            types = notificationPreferences.getEnabledTypes()
                        )
                    )
                } else {
                    notificationPreferences.addTeamSubscription(obrariaId)
                    updateTeamSubscriptionState(
                        SubscriptionModel(
                            obrariaId = obrariaId,
                            isSubscribed = true,
                            isMuteEnabled = true,
                            types = notificationPreferences.getEnabledTypes()
                        )
                    )
                }
            } else {
                val result = mdpNotificationApi.toggleSubscription(
                    NotificationSubscription(
                        id = obrariaId,
                        tag = SubscriptionTag.TEAM
                    ),
                    notificationPreferences.getEnabledTypes().toMdpTypeSet()
                )
                val isSubscribed = when (result) {
                    MDPNotificationApi.SubscriptionResult.SUBSCRIBED -> {
                        notificationPreferences.addTeamSubscription(obrariaId)
                        true
                    }

                    MDPNotificationApi.SubscriptionResult.UNSUBSCRIBED -> {
                        notificationPreferences.removeTeamSubscription(obrariaId)
                        false
                    }

                    // ERROR leaves storage and the team list unchanged.
                    MDPNotificationApi.SubscriptionResult.ERROR -> null
                }
                isSubscribed?.let {
                    updateTeamSubscriptionState(
                        SubscriptionModel(
                            obrariaId = obrariaId,
                            isSubscribed = it,
                            isMuteEnabled = notificationPreferences.isAllMuted(),
                            types = notificationPreferences.getEnabledTypes()
                        )
                    )
                }
            }
        }
    }

    // Resubscribes every stored team id and match id with the currently enabled types. Every model
    // gets isMuteEnabled set to the negated result, so a failed call leaves every model marked
    // muted.
    suspend fun unMute(): Boolean {
        val teamSubscriptions =
            notificationPreferences.getSubscribedTeamIdList().map { id ->
                NotificationSubscription(
                    id = id,
                    tag = SubscriptionTag.TEAM
                )
            }
        val matchSubscriptions =
            notificationPreferences.getSubscribedTeamIds().map { id ->
                NotificationSubscription(
                    id = id,
                    tag = SubscriptionTag.MATCH
                )
            }
        val areNotificationEnabled = mdpNotificationApi.subscribeEvents(
            teamSubscriptions + matchSubscriptions,
            notificationPreferences.getEnabledTypes().toMdpTypeSet()
        )
        _teamSubscriptions.update { subscriptions ->
            subscriptions.map { it.copy(isMuteEnabled = !areNotificationEnabled) }
        }
        _matchSubscriptions.update { subscriptions ->
            subscriptions.map { it.copy(isMuteEnabled = !areNotificationEnabled) }
        }
        return areNotificationEnabled
    }

    // Removes one type from every stored team id and match id in a single call.
    suspend fun unsubscribeFromType(type: NotificationType): Boolean {
        val teamSubscriptions = notificationPreferences.getSubscribedTeamIdList().map {
            NotificationSubscription(
                id = it,
                tag = SubscriptionTag.TEAM
            )
        }
        val matchSubscriptions =
            notificationPreferences.getSubscribedTeamIds().map {
                NotificationSubscription(
                    id = it,
                    tag = SubscriptionTag.MATCH
                )
            }
        val subscriptions = teamSubscriptions + matchSubscriptions
        val isSuccess = mdpNotificationApi.changeNotifications(
            subscriptions,
            type.toMdpType()
        )
        // On success the type is filtered out of each model. For example, [Started,
        // FulltimeResult] without Started becomes [FulltimeResult]. A model that lacks the type is
        // left as it was.
        if (isSuccess) {
            _teamSubscriptions.update {
                it.map {
                    it.copy(types = it.types.filter { it != type })
                }
            }
            _matchSubscriptions.update {
                it.map {
                    it.copy(types = it.types.filter { it != type })
                }
            }
        }
        return isSuccess
    }
}
