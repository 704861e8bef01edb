/*
 * Obtains DevicePreferences from LivescoreModule.provideDevicePreferences on every request, with
 * no caching and no null check in this class. The typed getDevicePreferences and the raw get()
 * reach the module through the same call, so either can be used. get() returns Object and needs a
 * cast.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.utils.DevicePreferences;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class DevicePreferencesFactory implements Factory {
    /**
     * The only state the class holds: the module that every call is forwarded to.
     */
    private final LivescoreModule module;

    public DevicePreferencesFactory(LivescoreModule livescoreModule) {
        this.module = livescoreModule;
    }

    public static DevicePreferencesFactory create(LivescoreModule livescoreModule) {
        return new DevicePreferencesFactory(livescoreModule);
    }

    public static DevicePreferences provideDevicePreferences(LivescoreModule livescoreModule) {
        return livescoreModule.provideDevicePreferences();
    }

    public DevicePreferences getDevicePreferences() {
        return this.module.provideDevicePreferences();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideDevicePreferences(this.module);
    }
}
