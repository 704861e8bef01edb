/*
 * Screen states for notification settings: loading, disabled, or ready with the rows to show.
 */
package ag.obraria.android.livescore.notifications

sealed interface NotificationsState {
    data object Loading : NotificationsState
    data object Disabled : NotificationsState
    data class Ready(val items: List<NotificationItem>) : NotificationsState
}
