/*
 * Keeps the mute-all flag and a per-type enabled map in two state flows seeded from
 * NotificationPreferences, and turns them into a NotificationsState for the settings screen.
 * loadNotificationItems combines both flows, so each new value in either produces a fresh Disabled
 * or Ready state. The update methods call NotificationRepository first. Only when that call
 * returns true do they write the preference and then the matching flow, and that flow update is
 * what makes the combined state re-emit.
 */
package ag.obraria.android.livescore.notifications

import obraria.android.R
import ag.obraria.android.livescore.notifications.NotificationType.FulltimeResult
import ag.obraria.android.livescore.notifications.NotificationType.HalftimeResult
import ag.obraria.android.livescore.notifications.NotificationType.Started
import ag.obraria.android.livescore.notifications.NotificationType.StartingSoon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Manages list of notification items for the notification settings screen.
 *
 * Provides a function [loadNotificationItems] for loading a [List] of [NotificationItem]s.
 *
 * Component: repository
 * Dependencies: [NotificationPreferences], [NotificationRepository]
 *
 */
class NotificationsSettingsRepository(
    val notificationRepository: NotificationRepository,
    private val areNotificationsEnabledUseCase: ConditionCheck,
    private val notificationPreferences: NotificationPreferences
) {

    /**
     * Read once at construction; afterwards only updateMuteAllNotifications changes it.
     */
    private val _muted = MutableStateFlow(notificationPreferences.isAllMuted())
    private val muted = _muted.asStateFlow()
    private val _eventTypes = MutableStateFlow(getSelectedMatchNotificationTypes())

    private val eventTypes = _eventTypes.asStateFlow()

    /**
     * Yields one entry for every NotificationType entry, each read from preferences, so the map
     * never lacks a key for a defined type.
     */
    private fun getSelectedMatchNotificationTypes(): Map<NotificationType, Boolean> {
        return NotificationType.entries.map { type ->
            type to notificationPreferences.isTypeEnabled(type)
        }.toMap()
    }

    /**
     * Always six items in a fixed order: the mute switch, a header, then four type switches; a
     * type missing from the map shows as unchecked.
     */
    private fun listSettingsNotificationItems(
        mutedAll: Boolean,
        notificationTypes: Map<NotificationType, Boolean>
    ): List<NotificationItem> = listOf(
            NotificationItem.MuteAll(mutedAll),
            NotificationItem.Title(R.string.listener_settings_notification_header_title),
            NotificationItem.MatchNotification(
                R.drawable.ic_notification_starting_soon,
                R.string.listener_settings_notification_starting_soon_title,
                notificationTypes[StartingSoon] ?: false,
                StartingSoon
            ),
            NotificationItem.MatchNotification(
                R.drawable.ic_notification_started,
                R.string.listener_settings_notification_live_title,
                notificationTypes[Started] ?: false,
                Started
            ),
            NotificationItem.MatchNotification(
                R.drawable.ic_notification_half_time,
                R.string.listener_settings_notification_half_time_title,
                notificationTypes[HalftimeResult] ?: false,
                HalftimeResult
            ),
            NotificationItem.MatchNotification(
                R.drawable.ic_notification_full_time,
                R.string.listener_settings_notification_full_time_title,
                notificationTypes[FulltimeResult] ?: false,
                FulltimeResult
            )
        )

    fun loadNotificationItems(): Flow<NotificationsState> =
        combine(muted, eventTypes) { isMuted, types ->
            val enabled = areNotificationsEnabledUseCase()
            // The condition is called only when muted or eventTypes emits, so a change in it alone
            // produces no new state until one of those flows changes.
            if (!enabled) return@combine NotificationsState.Disabled
            val items = listSettingsNotificationItems(isMuted, types)
            NotificationsState.Ready(items)
        }

    suspend fun updateMuteAllNotifications(checked: Boolean) {
        // A remote call that throws counts as failed.
        val result = runCatching {
            if (checked) notificationRepository.mute()
            else notificationRepository.unMute()
        }.getOrDefault(false)

        // The preference and muted change only when the remote call reports success.
        if (result) {
            // The preference is written before the flow, and setting the value the flow already
            // holds emits nothing, since StateFlow drops equal values.
            notificationPreferences.setAllMuted(checked)
            _muted.value = checked
        }
    }

    suspend fun updateNotificationType(type: NotificationType, checked: Boolean) {
        // As in updateMuteAllNotifications, an exception from the remote call maps to false.
        val result = runCatching {
            if (checked) notificationRepository.resubscribeToType(type)
            else notificationRepository.unsubscribeFromType(type)
        }.getOrDefault(false)

        // On failure, thrown or reported, neither the preference nor the flow changes, so the
        // switch keeps its previous value.
        if (result) {
            notificationPreferences.setTypeEnabled(type, checked)
            // Rebuilds the whole map from preferences; for example, disabling Started yields a map
            // with Started=false, which is unequal to the old one, so combine emits a new Ready
            // list with that switch off.
            _eventTypes.value = getSelectedMatchNotificationTypes()
        }
    }
}
