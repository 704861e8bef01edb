/*
 * Produces a ShouldReloadMatchCenter from a LiveStateSource and a CurrentTimestampFlow. Both are
 * resolved from providers at each get() and passed to
 * LivescoreModule.provideShouldReloadMatchCenter. The CurrentTimestampFlow argument has the same
 * type that CurrentTimestampFlowFactory returns. The class holds only the module and the two
 * providers and caches nothing.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.LiveStateSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.ShouldReloadMatchCenter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ShouldReloadMatchCenterFactory implements Factory<ShouldReloadMatchCenter> {
    /**
     * Supplies the LiveStateSource that reaches the module as the appState argument.
     */
    private final Provider<LiveStateSource> appStateProvider;
    /**
     * Resolved after the app state on each get(), matching the parameter order of the module
     * method.
     */
    private final Provider<CurrentTimestampFlow> currentTimestampFlowProvider;
    private final LivescoreModule module;

    public ShouldReloadMatchCenterFactory(LivescoreModule livescoreModule, Provider<LiveStateSource> appStateProvider, Provider<CurrentTimestampFlow> currentTimestampFlowProvider) {
        this.module = livescoreModule;
        this.appStateProvider = appStateProvider;
        this.currentTimestampFlowProvider = currentTimestampFlowProvider;
    }

    public static ShouldReloadMatchCenterFactory create(LivescoreModule livescoreModule, Provider<LiveStateSource> appStateProvider, Provider<CurrentTimestampFlow> currentTimestampFlowProvider) {
        return new ShouldReloadMatchCenterFactory(livescoreModule, appStateProvider, currentTimestampFlowProvider);
    }

    public static ShouldReloadMatchCenter provideShouldReloadMatchCenter(LivescoreModule livescoreModule, LiveStateSource liveStateSource, CurrentTimestampFlow currentTimestampFlow) {
        return livescoreModule.provideShouldReloadMatchCenter(liveStateSource, currentTimestampFlow);
    }

    @Override // javax.inject.Provider
    public ShouldReloadMatchCenter get() {
        // Both providers are asked again on every call, so each ShouldReloadMatchCenter is built
        // from whatever state source and flow they return at that moment.
        return provideShouldReloadMatchCenter(this.module, this.appStateProvider.get(), this.currentTimestampFlowProvider.get());
    }
}
