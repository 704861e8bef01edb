/*
 * Builds a ConditionCheck on request by taking the application Context from its provider and
 * passing it to LivescoreModule.provideAreNotificationsEnabledUseCase.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.notifications.ConditionCheck;

import android.content.Context;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class AreNotificationsEnabledUseCaseFactory implements dagger.internal.Factory<ConditionCheck> {
    private final LivescoreModule module;

    /**
     * Resolved on every get() rather than at construction, so the Context is fetched only when a
     * ConditionCheck is actually requested.
     */
    private final dagger.internal.Provider<Context> applicationContextProvider;

    public AreNotificationsEnabledUseCaseFactory(LivescoreModule module,
            dagger.internal.Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    public static AreNotificationsEnabledUseCaseFactory create(LivescoreModule module,
            dagger.internal.Provider<Context> applicationContextProvider) {
        return new AreNotificationsEnabledUseCaseFactory(module, applicationContextProvider);
    }

    /**
     * Static route for a caller that already holds the module and a Context; get() goes through
     * it, so both routes reach the module the same way.
     */
    public static ConditionCheck provideAreNotificationsEnabledUseCase(LivescoreModule instance, Context applicationContext) {
        return instance.provideAreNotificationsEnabledUseCase(applicationContext);
    }

    @Override
    public ConditionCheck get() {
        return provideAreNotificationsEnabledUseCase(module, applicationContextProvider.get());
    }
}
