/*
 * Supplies a BuildImageUseCase from LivescoreModule.provideBuildImageUseCase with no other inputs;
 * the factory stores only the module and keeps no built instance.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.srdxp.domain.common.BuildImageUseCase;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class BuildImageUseCaseFactory implements dagger.internal.Factory {
    private final LivescoreModule module;

    public BuildImageUseCaseFactory(LivescoreModule module) {
        this.module = module;
    }

    public static BuildImageUseCaseFactory create(LivescoreModule module) {
        return new BuildImageUseCaseFactory(module);
    }

    public static BuildImageUseCase provideBuildImageUseCase(LivescoreModule instance) {
        return instance.provideBuildImageUseCase();
    }

    public BuildImageUseCase provide() {
        return module.provideBuildImageUseCase();
    }

    /**
     * Returns Object because the raw Factory type is implemented; use provide() or the static
     * method where a typed BuildImageUseCase is needed.
     */
    @Override
    public Object get() {
        return provideBuildImageUseCase(module);
    }
}
