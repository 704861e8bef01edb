/*
 * Fills the two repository fields of a NotificationSettingsViewModel from Dagger providers after
 * the view model already exists. injectMembers pulls one value from each provider per call and
 * assigns the fields directly, so those fields cannot be private. The static setters do the same
 * for one field at a time.
 */
package ag.obraria.android.livescore.notifications;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class NotificationSettingsViewModelMembersInjector implements MembersInjector<NotificationSettingsViewModel> {
    /**
     * Read on every injectMembers call; no value is cached in this class.
     */
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<NotificationsSettingsRepository> notificationsSettingsRepositoryProvider;

    /**
     * Arguments come settings provider first, then notification provider, which is the reverse of
     * the field declarations; create forwards them in this same order.
     */
    public NotificationSettingsViewModelMembersInjector(Provider<NotificationsSettingsRepository> notificationsSettingsRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider) {
        this.notificationsSettingsRepositoryProvider = notificationsSettingsRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    @Override
    public void injectMembers(NotificationSettingsViewModel instance) {
        // Each injection calls get on both providers, so what the view model receives depends on
        // how those providers are scoped.
        instance.notificationsSettingsRepository = this.notificationsSettingsRepositoryProvider.get();
        instance.notificationRepository = this.notificationRepositoryProvider.get();
    }

    public static MembersInjector<NotificationSettingsViewModel> create(Provider<NotificationsSettingsRepository> notificationsSettingsRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider) {
        return new NotificationSettingsViewModelMembersInjector(notificationsSettingsRepositoryProvider, notificationRepositoryProvider);
    }

    /**
     * Writes only the notificationRepository field; the annotation records that field's full name.
     */
    @InjectedFieldSignature("ag.obraria.android.livescore.notifications.NotificationSettingsViewModel.notificationRepository")
    public static void setNotificationRepository(NotificationSettingsViewModel instance, NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    @InjectedFieldSignature("ag.obraria.android.livescore.notifications.NotificationSettingsViewModel.notificationsSettingsRepository")
    public static void setNotificationsSettingsRepository(NotificationSettingsViewModel instance, NotificationsSettingsRepository notificationsSettingsRepository) {
        instance.notificationsSettingsRepository = notificationsSettingsRepository;
    }
}
