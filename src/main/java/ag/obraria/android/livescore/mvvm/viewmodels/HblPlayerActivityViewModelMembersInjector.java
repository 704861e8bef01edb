/*
 * Sets the page fetcher field of an HblPlayerActivityViewModel from a provider held since
 * construction. On every call, injectMembers asks the provider for a value and hands it to the
 * static setter, which other code can also call directly.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.srdxp.domain.page.GetPageUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class HblPlayerActivityViewModelMembersInjector implements MembersInjector<HblPlayerActivityViewModel> {
  private final Provider<GetPageUseCase> pageFetcherProvider;

  public HblPlayerActivityViewModelMembersInjector(Provider<GetPageUseCase> pageFetcherProvider) {
    this.pageFetcherProvider = pageFetcherProvider;
  }

  public static MembersInjector<HblPlayerActivityViewModel> create(
      Provider<GetPageUseCase> pageFetcherProvider) {
    return new HblPlayerActivityViewModelMembersInjector(pageFetcherProvider);
  }

  /**
   * Writes straight to the field, so HblPlayerActivityViewModel.pageFetcher must be reachable from
   * this package; a null instance fails with NullPointerException.
   */
  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.HblPlayerActivityViewModel.pageFetcher")
  public static void injectPageFetcher(HblPlayerActivityViewModel instance,
      GetPageUseCase pageFetcher) {
    instance.pageFetcher = pageFetcher;
  }

  @Override
  public void injectMembers(HblPlayerActivityViewModel instance) {
    injectPageFetcher(instance, pageFetcherProvider.get());
  }
}
