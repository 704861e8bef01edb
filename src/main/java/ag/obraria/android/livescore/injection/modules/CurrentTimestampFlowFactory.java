/*
 * Hands out a CurrentTimestampFlow from LivescoreModule.provideCurrentTimestampFlow by three
 * routes: the static provideCurrentTimestampFlow, the typed getCurrentTimestampFlow and the raw
 * Provider get(). Each route calls the module again, so whether callers share one flow depends on
 * what the module method returns, not on this class.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CurrentTimestampFlowFactory implements Factory {
    private final LivescoreModule module;

    public CurrentTimestampFlowFactory(LivescoreModule livescoreModule) {
        this.module = livescoreModule;
    }

    public static CurrentTimestampFlowFactory create(LivescoreModule livescoreModule) {
        return new CurrentTimestampFlowFactory(livescoreModule);
    }

    public static CurrentTimestampFlow provideCurrentTimestampFlow(LivescoreModule livescoreModule) {
        return livescoreModule.provideCurrentTimestampFlow();
    }

    /**
     * Calls the module directly instead of going through the static method; both routes give the
     * same result.
     */
    public CurrentTimestampFlow getCurrentTimestampFlow() {
        return this.module.provideCurrentTimestampFlow();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideCurrentTimestampFlow(this.module);
    }
}
