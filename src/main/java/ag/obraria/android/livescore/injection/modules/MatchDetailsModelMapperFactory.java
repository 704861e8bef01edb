/*
 * Supplies a MatchDetailsModelMapper from LivescoreModule.provideMatchDetailsModelMapper. It takes
 * no dependencies and keeps no instance, so each request calls the module again.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.MatchDetailsModelMapper;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class MatchDetailsModelMapperFactory implements dagger.internal.Factory {
    private final LivescoreModule module;

    public MatchDetailsModelMapperFactory(LivescoreModule module) {
        this.module = module;
    }

    public static MatchDetailsModelMapperFactory create(LivescoreModule module) {
        return new MatchDetailsModelMapperFactory(module);
    }

    public static MatchDetailsModelMapper provideMatchDetailsModelMapper(LivescoreModule instance) {
        return instance.provideMatchDetailsModelMapper();
    }

    public MatchDetailsModelMapper provide() {
        return module.provideMatchDetailsModelMapper();
    }

    /**
     * Returns Object under the raw Factory interface; provide() yields the same mapper typed as
     * MatchDetailsModelMapper.
     */
    @Override
    public Object get() {
        return provideMatchDetailsModelMapper(module);
    }
}
