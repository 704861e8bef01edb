package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.notifications.mdp.MDPNotificationApi;

/**
 * Implemented without a type argument: get() returns Object, while provide() and the static method
 * return MDPNotificationApi.
 */
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class NotificationsMdpFactory implements dagger.internal.Factory {
    private final LivescoreModule module;

    public NotificationsMdpFactory(LivescoreModule module) {
        this.module = module;
    }

    public static NotificationsMdpFactory create(LivescoreModule module) {
        return new NotificationsMdpFactory(module);
    }

    /**
     * Returns whatever provideMdpNotificationApi yields, despite the different name of this
     * method.
     */
    public static MDPNotificationApi provideMatchDetailsNotificationHelper(LivescoreModule instance) {
        return instance.provideMdpNotificationApi();
    }

    public MDPNotificationApi provide() {
        return module.provideMdpNotificationApi();
    }

    @Override
    public Object get() {
        return provideMatchDetailsNotificationHelper(module);
    }
}
