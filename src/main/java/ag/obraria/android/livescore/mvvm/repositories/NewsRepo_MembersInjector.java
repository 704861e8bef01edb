/*
 * Sets NewsRepo's appContext field after the object exists. injectMembers takes a Context from the
 * stored provider's get() and passes it to the static injectAppContext, which assigns the field
 * directly; create builds the same injector as the constructor.
 */
package ag.obraria.android.livescore.mvvm.repositories;

import android.content.Context;

import dagger.internal.e;
import dagger.internal.k;
import dagger.internal.w;

@e
@w
public final class NewsRepo_MembersInjector implements dagger.g<NewsRepo> {
    private final javax.inject.c<Context> appContextProvider;

    public NewsRepo_MembersInjector(javax.inject.c<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    public static dagger.g<NewsRepo> create(javax.inject.c<Context> appContextProvider) {
        return new NewsRepo_MembersInjector(appContextProvider);
    }

    @k("ag.obraria.android.livescore.mvvm.repositories.NewsRepo.appContext")
    public static void injectAppContext(NewsRepo newsRepo, Context context) {
        newsRepo.appContext = context;
    }

    @Override
    public void injectMembers(NewsRepo newsRepo) {
        injectAppContext(newsRepo, this.appContextProvider.get());
    }
}
