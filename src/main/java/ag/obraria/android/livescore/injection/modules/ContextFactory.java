/*
 * Hands out the Context that LivescoreModule.provideContext returns, calling the module again on
 * each request because nothing is cached in this class.
 */
package ag.obraria.android.livescore.injection.modules;

import android.content.Context;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class ContextFactory implements dagger.internal.Factory {
    private final LivescoreModule module;

    public ContextFactory(LivescoreModule module) {
        this.module = module;
    }

    public static ContextFactory create(LivescoreModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(LivescoreModule instance) {
        return instance.provideContext();
    }

    /**
     * Typed twin of get(): both reach provideContext, but only this one returns Context rather
     * than Object.
     */
    public Context provide() {
        return module.provideContext();
    }

    @Override
    public Object get() {
        return provideContext(module);
    }
}
