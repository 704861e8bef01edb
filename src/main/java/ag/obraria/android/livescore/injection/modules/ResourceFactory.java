/*
 * Turns an Android Context into a ResourceProvider. get() takes the Context from contextProvider
 * and passes it to LivescoreModule.provideResourceProvider. The Context is taken at call time, so
 * which Context ends up inside depends on how contextProvider is bound.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.utils.ResourceProvider;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ResourceFactory implements Factory<ResourceProvider> {
    private final Provider<Context> contextProvider;
    private final LivescoreModule module;

    public ResourceFactory(LivescoreModule livescoreModule, Provider<Context> contextProvider) {
        this.module = livescoreModule;
        this.contextProvider = contextProvider;
    }

    public static ResourceFactory create(LivescoreModule livescoreModule, Provider<Context> contextProvider) {
        return new ResourceFactory(livescoreModule, contextProvider);
    }

    /**
     * Callers that already hold a Context can call this directly and skip the provider.
     */
    public static ResourceProvider provideResource(LivescoreModule livescoreModule, Context context) {
        return livescoreModule.provideResourceProvider(context);
    }

    @Override // javax.inject.Provider
    public ResourceProvider get() {
        return provideResource(this.module, this.contextProvider.get());
    }
}
