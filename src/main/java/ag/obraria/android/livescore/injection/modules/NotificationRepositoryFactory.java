/*
 * Dagger factory that builds a NotificationRepository from four providers: the MDP notification
 * API, the notification preferences, the Synergy repository and a ConditionCheck. The providers
 * are stored when the factory is built, through the constructor or create(). They are only
 * resolved when get() runs. The static provideNotificationRepository lets a caller that already
 * holds the four instances skip the providers. Nothing is cached here, so reuse of one repository
 * depends on the module or the component.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.notifications.ConditionCheck;
import ag.obraria.android.livescore.notifications.NotificationPreferences;
import ag.obraria.android.livescore.notifications.NotificationRepository;
import ag.obraria.android.livescore.notifications.mdp.MDPNotificationApi;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
    /**
     * Despite the field name, this supplies a ConditionCheck. It reaches the module as the fourth
     * argument.
     */
    private final Provider<ConditionCheck> areNotificationsEnabledUseCaseProvider;
    /**
     * The module whose provideNotificationRepository builds every result.
     */
    private final LivescoreModule module;
    private final Provider<MDPNotificationApi> mdpNotificationApiProvider;
    private final Provider<NotificationPreferences> notificationPreferencesProvider;
    private final Provider<SynergyRepository> synergyRepositoryProvider;

    /**
     * The parameter order differs from the field order but matches create() and
     * provideNotificationRepository, with the condition check always last.
     */
    public NotificationRepositoryFactory(LivescoreModule livescoreModule, Provider<MDPNotificationApi> mdpNotificationApiProvider, Provider<NotificationPreferences> notificationPreferencesProvider, Provider<SynergyRepository> synergyRepositoryProvider, Provider<ConditionCheck> areNotificationsEnabledUseCaseProvider) {
        this.module = livescoreModule;
        this.mdpNotificationApiProvider = mdpNotificationApiProvider;
        this.notificationPreferencesProvider = notificationPreferencesProvider;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.areNotificationsEnabledUseCaseProvider = areNotificationsEnabledUseCaseProvider;
    }

    /**
     * Static form of the constructor with the same parameters in the same order.
     */
    public static NotificationRepositoryFactory create(LivescoreModule livescoreModule, Provider<MDPNotificationApi> mdpNotificationApiProvider, Provider<NotificationPreferences> notificationPreferencesProvider, Provider<SynergyRepository> synergyRepositoryProvider, Provider<ConditionCheck> areNotificationsEnabledUseCaseProvider) {
        return new NotificationRepositoryFactory(livescoreModule, mdpNotificationApiProvider, notificationPreferencesProvider, synergyRepositoryProvider, areNotificationsEnabledUseCaseProvider);
    }

    /**
     * Forwards the ready instances to the module unchanged, so any null handling is left to the
     * module.
     */
    public static NotificationRepository provideNotificationRepository(LivescoreModule livescoreModule, MDPNotificationApi mdpNotificationApi, NotificationPreferences notificationPreferences, SynergyRepository synergyRepository, ConditionCheck conditionCheck) {
        return livescoreModule.provideNotificationRepository(mdpNotificationApi, notificationPreferences, synergyRepository, conditionCheck);
    }

    @Override // javax.inject.Provider
    public NotificationRepository get() {
        // Java evaluates arguments left to right, so the providers are asked in this order: API,
        // preferences, Synergy repository, condition check. Every get() asks all four again and
        // returns whatever the module builds from them.
        return provideNotificationRepository(this.module, this.mdpNotificationApiProvider.get(), this.notificationPreferencesProvider.get(), this.synergyRepositoryProvider.get(), this.areNotificationsEnabledUseCaseProvider.get());
    }
}
