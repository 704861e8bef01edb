/*
 * Supplies an MDPNotificationApi from LivescoreModule.provideMdpNotificationApi, storing only the
 * module and calling it on every request.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.notifications.mdp.MDPNotificationApi;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class MdpNotificationApiFactory implements dagger.internal.Factory {
    private final LivescoreModule module;

    public MdpNotificationApiFactory(LivescoreModule module) {
        this.module = module;
    }

    public static MdpNotificationApiFactory create(LivescoreModule module) {
        return new MdpNotificationApiFactory(module);
    }

    /**
     * Returns whatever the module's provideMdpNotificationApi yields.
     */
    public static MDPNotificationApi provideMdpNotificationApi(LivescoreModule instance) {
        return instance.provideMdpNotificationApi();
    }

    /**
     * Instance counterpart of the static method; it returns the API typed rather than as Object.
     */
    public MDPNotificationApi provide() {
        return module.provideMdpNotificationApi();
    }

    /**
     * The result is Object because the raw Factory type is implemented, so callers must cast it to
     * MDPNotificationApi.
     */
    @Override
    public Object get() {
        return provideMdpNotificationApi(module);
    }
}
