/*
 * Builds a VideoHighlightDataSource from a VideoRepository, resolved through its provider on each
 * get() and passed to LivescoreModule.provideVideoHighlightDataSource. Unlike the other data
 * source factories here, it depends on VideoRepository rather than SynergyRepository.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.VideoRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.VideoHighlightDataSource;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class VideoHighlightDataSourceFactory implements dagger.internal.Factory<VideoHighlightDataSource> {
    private final LivescoreModule module;

    /**
     * If this provider is VideoRepositoryFactory, one request here also resolves that factory's
     * four dependencies.
     */
    private final dagger.internal.Provider<VideoRepository> videoRepositoryProvider;

    public VideoHighlightDataSourceFactory(LivescoreModule module,
            dagger.internal.Provider<VideoRepository> videoRepositoryProvider) {
        this.module = module;
        this.videoRepositoryProvider = videoRepositoryProvider;
    }

    public static VideoHighlightDataSourceFactory create(LivescoreModule module, dagger.internal.Provider<VideoRepository> videoRepositoryProvider) {
        return new VideoHighlightDataSourceFactory(module, videoRepositoryProvider);
    }

    /**
     * Static route for callers that already hold a VideoRepository; get() reaches the module
     * through it.
     */
    public static VideoHighlightDataSource provideVideoHighlightDataSource(LivescoreModule instance,
            VideoRepository videoRepository) {
        return instance.provideVideoHighlightDataSource(videoRepository);
    }

    @Override
    public VideoHighlightDataSource get() {
        return provideVideoHighlightDataSource(module, videoRepositoryProvider.get());
    }
}
