/*
 * Fills four fields of an existing DxpPageViewModel: the page fetcher, the teaser fetcher, the web
 * view client and the video config URL use case. The values come from providers handed in through
 * the constructor or create. The caller builds the injector once and then calls injectMembers on
 * each view model instance. That method pulls one value from each provider and passes it to the
 * matching static setter. Each static setter is public, so it can also be called alone to set one
 * field without a provider.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase;
import ag.srdxp.domain.page.GetPageUseCase;
import ag.srdxp.domain.page.PageWebViewClient;
import ag.srdxp.domain.teaser.GetTeaserUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class DxpPageViewModelMembersInjector implements MembersInjector<DxpPageViewModel> {
  /**
   * The providers are stored unread, and get() is called only inside injectMembers, so building
   * the injector produces no dependency.
   */
  private final Provider<GetPageUseCase> pageFetcherProvider;

  private final Provider<GetTeaserUseCase> teaserFetcherProvider;

  private final Provider<PageWebViewClient> pageWebViewClientProvider;

  private final Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider;

  public DxpPageViewModelMembersInjector(
      Provider<GetPageUseCase> pageFetcherProvider,
      Provider<GetTeaserUseCase> teaserFetcherProvider,
      Provider<PageWebViewClient> pageWebViewClientProvider,
      Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
    this.pageFetcherProvider = pageFetcherProvider;
    this.teaserFetcherProvider = teaserFetcherProvider;
    this.pageWebViewClientProvider = pageWebViewClientProvider;
    this.completeVideoConfigUrlUseCaseProvider = completeVideoConfigUrlUseCaseProvider;
  }

  public static MembersInjector<DxpPageViewModel> create(
      Provider<GetPageUseCase> pageFetcherProvider,
      Provider<GetTeaserUseCase> teaserFetcherProvider,
      Provider<PageWebViewClient> pageWebViewClientProvider,
      Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
    return new DxpPageViewModelMembersInjector(pageFetcherProvider, teaserFetcherProvider, pageWebViewClientProvider, completeVideoConfigUrlUseCaseProvider);
  }

  /**
   * Assigns the field directly, so the view model field must be visible from this package; the
   * annotation records the full name of the field this setter writes. A null instance throws
   * NullPointerException here.
   */
  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel.completeVideoConfigUrlUseCase"
  )
  public static void injectCompleteVideoConfigUrlUseCase(DxpPageViewModel instance,
      CompleteVideoConfigUrlUseCase completeVideoConfigUrlUseCase) {
    instance.completeVideoConfigUrlUseCase = completeVideoConfigUrlUseCase;
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel.pageFetcher")
  public static void injectPageFetcher(DxpPageViewModel instance, GetPageUseCase pageFetcher) {
    instance.pageFetcher = pageFetcher;
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel.pageWebViewClient")
  public static void injectPageWebViewClient(DxpPageViewModel instance,
      PageWebViewClient pageWebViewClient) {
    instance.pageWebViewClient = pageWebViewClient;
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel.teaserFetcher")
  public static void injectTeaserFetcher(DxpPageViewModel instance, GetTeaserUseCase teaserFetcher
      ) {
    instance.teaserFetcher = teaserFetcher;
  }

  @Override
  public void injectMembers(DxpPageViewModel instance) {
    // Each provider is queried once per call, in this order. If a get() throws, the fields set
    // earlier keep their new values and the later ones stay as they were.
    injectPageFetcher(instance, pageFetcherProvider.get());
    injectTeaserFetcher(instance, teaserFetcherProvider.get());
    injectPageWebViewClient(instance, pageWebViewClientProvider.get());
    injectCompleteVideoConfigUrlUseCase(instance, completeVideoConfigUrlUseCaseProvider.get());
  }
}
