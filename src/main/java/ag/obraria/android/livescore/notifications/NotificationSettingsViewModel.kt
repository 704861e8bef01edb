package ag.obraria.android.livescore.notifications

import ag.obraria.android.livescore.LivescoreApplication
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Stateful [ViewModel] for notification settings.
 *
 * [state] exposes the current [NotificationsState] loaded from the
 * [NotificationsSettingsRepository]. Clients may update the global mute setting through
 * [onCheckMuteNotifications] and individual notification types through
 * [onCheckMatchNotificationType].
 *
 * Component: ui (stateful) viewModel
 * Dependencies: [NotificationsSettingsRepository], [NotificationRepository]
 */
class NotificationSettingsViewModel : ViewModel() {

    @Inject
    lateinit var notificationsSettingsRepository: NotificationsSettingsRepository

    @Inject
    lateinit var notificationRepository: NotificationRepository

    init {
        // Must stay above the state property: initializers run in declaration order, and state
        // reads the injected repository, which would otherwise be uninitialized and throw.
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    /**
     * [StateFlow] holding the current [NotificationsState].
     */
    val state = notificationsSettingsRepository.loadNotificationItems().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = NotificationsState.Loading
    )

    /**
     * Updates whether the given [NotificationType] is enabled.
     *
     * @param checked Whether the [NotificationType] is checked (subscribed) or not (unsubscribed)
     * @param type The [NotificationType] for which the checked state is changed
     */
    fun onCheckMatchNotificationType(checked: Boolean, type: NotificationType) {
        // Runs in viewModelScope, so a pending update is cancelled when the ViewModel is cleared;
        // the UI changes only once the repository emits the new value.
        viewModelScope.launch {
            notificationsSettingsRepository.updateNotificationType(type, checked)
        }
    }

    /**
     * Updates the global mute notification setting.
     *
     * @param checked Whether all notifications should be muted
     */
    fun onCheckMuteNotifications(checked: Boolean) {
        viewModelScope.launch {
            notificationsSettingsRepository.updateMuteAllNotifications(checked)
        }
    }
}
