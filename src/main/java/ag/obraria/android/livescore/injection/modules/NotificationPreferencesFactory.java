/*
 * Derives NotificationPreferences from DevicePreferences. get() takes a DevicePreferences from its
 * provider and hands it to LivescoreModule.provideNotificationPreferences, which returns the
 * result. The static provideNotificationPreferences lets a caller that already holds a
 * DevicePreferences skip the provider.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.notifications.NotificationPreferences;
import ag.obraria.android.livescore.utils.DevicePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class NotificationPreferencesFactory implements Factory<NotificationPreferences> {
    /**
     * Resolved on each get() rather than at construction, so the factory can be built before any
     * DevicePreferences exists.
     */
    private final Provider<DevicePreferences> devicePreferencesProvider;
    private final LivescoreModule module;

    public NotificationPreferencesFactory(LivescoreModule livescoreModule, Provider<DevicePreferences> devicePreferencesProvider) {
        this.module = livescoreModule;
        this.devicePreferencesProvider = devicePreferencesProvider;
    }

    public static NotificationPreferencesFactory create(LivescoreModule livescoreModule, Provider<DevicePreferences> devicePreferencesProvider) {
        return new NotificationPreferencesFactory(livescoreModule, devicePreferencesProvider);
    }

    public static NotificationPreferences provideNotificationPreferences(LivescoreModule livescoreModule, DevicePreferences devicePreferences) {
        return livescoreModule.provideNotificationPreferences(devicePreferences);
    }

    @Override // javax.inject.Provider
    public NotificationPreferences get() {
        return provideNotificationPreferences(this.module, this.devicePreferencesProvider.get());
    }
}
