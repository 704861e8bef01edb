/*
 * Supplies the LiveStateSource by delegating to LivescoreModule.provideAppState; no instance is
 * kept here, so every get() or provide() call asks the module again.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.LiveStateSource;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class BackgroundStateFactory implements dagger.internal.Factory {
    private final LivescoreModule module;

    public BackgroundStateFactory(LivescoreModule module) {
        this.module = module;
    }

    public static BackgroundStateFactory create(LivescoreModule module) {
        return new BackgroundStateFactory(module);
    }

    public static LiveStateSource provideBackgroundState(LivescoreModule instance) {
        return instance.provideAppState();
    }

    public LiveStateSource provide() {
        return module.provideAppState();
    }

    /**
     * Declared as Object because the class implements the raw Factory type; provide() returns the
     * same module result already typed as LiveStateSource.
     */
    @Override
    public Object get() {
        return provideBackgroundState(module);
    }
}
