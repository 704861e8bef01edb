/*
 * Supplies the app's RemoteConfigManager by forwarding every request to
 * LivescoreModule.provideLivescoreConfig. The static provideConfig, the typed getConfig and the
 * Provider get() all end in that one module call. None of them caches the result or checks it for
 * null.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.config.RemoteConfigManager;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ConfigFactory implements Factory {
    private final LivescoreModule module;

    public ConfigFactory(LivescoreModule livescoreModule) {
        this.module = livescoreModule;
    }

    public static ConfigFactory create(LivescoreModule livescoreModule) {
        return new ConfigFactory(livescoreModule);
    }

    public static RemoteConfigManager provideConfig(LivescoreModule livescoreModule) {
        return livescoreModule.provideLivescoreConfig();
    }

    public RemoteConfigManager getConfig() {
        return this.module.provideLivescoreConfig();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideConfig(this.module);
    }
}
