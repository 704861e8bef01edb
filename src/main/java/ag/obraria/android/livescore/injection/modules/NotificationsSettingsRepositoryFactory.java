/*
 * Dagger factory for NotificationsSettingsRepository. It keeps the module and three providers: the
 * notification repository, the condition check and the preferences. On each get() it resolves all
 * three and hands the instances to the module through the static
 * provideNotificationsSettingsRepository. No result is cached, so every get() reaches the module
 * again.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.notifications.ConditionCheck;
import ag.obraria.android.livescore.notifications.NotificationPreferences;
import ag.obraria.android.livescore.notifications.NotificationRepository;
import ag.obraria.android.livescore.notifications.NotificationsSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Supplies NotificationsSettingsRepository through the module's
 * provideNotificationsSettingsRepository.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class NotificationsSettingsRepositoryFactory implements Factory<NotificationsSettingsRepository> {
  private final LivescoreModule module;

  /**
   * Supplies the module's first argument and is the first provider asked in get().
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Named as an enabled-notifications use case but typed ConditionCheck. It goes to the module as
   * the second argument.
   */
  private final Provider<ConditionCheck> areNotificationsEnabledUseCaseProvider;

  /**
   * Asked last in get() and passed to the module as the third argument.
   */
  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  /**
   * The parameters come in the module's argument order, so the constructor, create() and the
   * static method line up one to one.
   */
  public NotificationsSettingsRepositoryFactory(LivescoreModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ConditionCheck> areNotificationsEnabledUseCaseProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.areNotificationsEnabledUseCaseProvider = areNotificationsEnabledUseCaseProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
  }

  @Override
  public NotificationsSettingsRepository get() {
    // Resolved left to right: notification repository, condition check, then preferences. If a
    // provider throws, the later ones are never asked.
    return provideNotificationsSettingsRepository(module, notificationRepositoryProvider.get(), areNotificationsEnabledUseCaseProvider.get(), notificationPreferencesProvider.get());
  }

  /**
   * Static form of the constructor with identical parameters.
   */
  public static NotificationsSettingsRepositoryFactory create(LivescoreModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ConditionCheck> areNotificationsEnabledUseCaseProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    return new NotificationsSettingsRepositoryFactory(module, notificationRepositoryProvider, areNotificationsEnabledUseCaseProvider, notificationPreferencesProvider);
  }

  /**
   * Static form taking ready instances in the module's parameter order.
   */
  public static NotificationsSettingsRepository provideNotificationsSettingsRepository(LivescoreModule instance,
      NotificationRepository notificationRepository, ConditionCheck areNotificationsEnabledUseCase,
      NotificationPreferences notificationPreferences) {
    // Forwards the instances unchanged; the result is whatever the module returns.
    return instance.provideNotificationsSettingsRepository(notificationRepository, areNotificationsEnabledUseCase, notificationPreferences);
  }
}
