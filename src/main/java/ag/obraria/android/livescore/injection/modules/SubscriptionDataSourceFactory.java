/*
 * Dagger factory that hands a NotificationRepository to
 * LivescoreModule.provideSubscriptionDataSource to make a SubscriptionDataSource. Both
 * collaborators are stored at construction; the repository is requested from its provider only
 * inside get(), and each get() runs the module method again with no caching of its own.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.SubscriptionDataSource;
import ag.obraria.android.livescore.notifications.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class SubscriptionDataSourceFactory implements Factory<SubscriptionDataSource> {
  private final LivescoreModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public SubscriptionDataSourceFactory(
      LivescoreModule module, Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public SubscriptionDataSource get() {
    return proxyProvideSubscriptionDataSource(
        module, notificationRepositoryProvider.get());
  }

  public static SubscriptionDataSourceFactory create(
      LivescoreModule module, Provider<NotificationRepository> notificationRepositoryProvider) {
    return new SubscriptionDataSourceFactory(module, notificationRepositoryProvider);
  }

  /**
   * get() and outside callers both go through this one static method, so the module call sits in a
   * single place and takes the repository exactly as given.
   */
  public static SubscriptionDataSource proxyProvideSubscriptionDataSource(
      LivescoreModule instance, NotificationRepository notificationRepository) {
    return instance.provideSubscriptionDataSource(notificationRepository);
  }
}
