/*
 * Sets NavigationRepo's baseActivity field after the object exists. The injector keeps a provider,
 * and each injectMembers call takes a value from its get() and passes it to the static
 * injectBaseActivity, which assigns the field directly. create builds the same injector as the
 * constructor.
 */
package ag.obraria.android.livescore.mvvm.repositories;

import dagger.internal.e;
import dagger.internal.k;
import dagger.internal.w;

@e
@w
public final class NavigationRepo_MembersInjector implements dagger.g<NavigationRepo> {
    private final javax.inject.c<ag.obraria.android.livescore.ui.common.g> baseActivityProvider;

    public NavigationRepo_MembersInjector(javax.inject.c<ag.obraria.android.livescore.ui.common.g> baseActivityProvider) {
        this.baseActivityProvider = baseActivityProvider;
    }

    public static dagger.g<NavigationRepo> create(javax.inject.c<ag.obraria.android.livescore.ui.common.g> baseActivityProvider) {
        return new NavigationRepo_MembersInjector(baseActivityProvider);
    }

    @k("ag.obraria.android.livescore.mvvm.repositories.NavigationRepo.baseActivity")
    public static void injectBaseActivity(NavigationRepo navigationRepo, ag.obraria.android.livescore.ui.common.g baseActivity) {
        navigationRepo.baseActivity = baseActivity;
    }

    @Override
    public void injectMembers(NavigationRepo navigationRepo) {
        injectBaseActivity(navigationRepo, this.baseActivityProvider.get());
    }
}
