/*
 * Creates the HblDxpApi by giving LivescoreModule.provideHblDxpApi a logger taken from
 * loggerProvider, then rejecting a null result. The static provideHblDxpApi and get() share that
 * check, so neither route hands out null.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.HblDxpApi;
import ag.srdxp.core.util.SRDxpLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class HblDxpApiFactory implements Factory<HblDxpApi> {
    private final Provider<SRDxpLogger> loggerProvider;
    private final LivescoreModule module;

    public HblDxpApiFactory(LivescoreModule livescoreModule, Provider<SRDxpLogger> loggerProvider) {
        this.module = livescoreModule;
        this.loggerProvider = loggerProvider;
    }

    public static HblDxpApiFactory create(LivescoreModule livescoreModule, Provider<SRDxpLogger> loggerProvider) {
        return new HblDxpApiFactory(livescoreModule, loggerProvider);
    }

    public static HblDxpApi provideHblDxpApi(LivescoreModule livescoreModule, SRDxpLogger logger) {
        HblDxpApi api = livescoreModule.provideHblDxpApi(logger);
        // Throws NullPointerException if the module returned null, so a broken module binding
        // fails here rather than at the first use of the API.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override // javax.inject.Provider
    public HblDxpApi get() {
        return provideHblDxpApi(this.module, this.loggerProvider.get());
    }
}
