/*
 * Declares the singleton-scoped object graph built from LivescoreModule. It hands out the SRSDK
 * instance directly and fills the injectable fields of view models, repositories, the application,
 * an activity and a network monitor, all of which are created outside the graph. Callers construct
 * those objects themselves, then pass them to the matching inject overload before using any
 * injected member.
 */
package ag.obraria.android.livescore.injection.components;

import ag.obraria.android.livescore.LivescoreApplication;
import ag.obraria.android.livescore.injection.modules.LivescoreModule;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepository;
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.HblPlayerActivityViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.TeamsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.MatchDetailsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.PlayerDetailsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.StandingsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.StatisticsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.TeamDetailsViewModel;
import ag.obraria.android.livescore.notifications.NotificationRepository;
import ag.obraria.android.livescore.notifications.NotificationSettingsViewModel;
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity;
import ag.obraria.android.livescore.utils.NetworkStateMonitor;
import obraria.sdk.SRSDK;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton scope means each binding with the same scope is created once per instance of this
 * component, so the app must keep a single component to share those instances.
 */
@Singleton
@Component(modules = LivescoreModule.class)
public interface AppComponent {
    @NotNull
    SRSDK getSdk();

    /**
     * The overload is chosen by the static type of the argument, so passing a subclass of a listed
     * type injects only the members that the listed type declares.
     */
    void inject(@NotNull MatchDetailsViewModel viewModel);
    void inject(@NotNull TeamDetailsViewModel viewModel);
    void inject(@NotNull MatchDetailsRepository repository);
    void inject(@NotNull TeamsViewModel competitionViewModel);
    void inject(@NotNull NotificationRepository notificationRepository);
    void inject(@NotNull NotificationSettingsViewModel notificationsViewModel);
    void inject(@NotNull StandingsViewModel viewModel);
    void inject(@NotNull StatisticsViewModel viewModel);
    void inject(@NotNull DxpPageViewModel viewModel);
    void inject(@NotNull HblPlayerActivityViewModel viewModel);
    void inject(@NotNull NavigationViewModel viewModel);
    void inject(@NotNull PlayerDetailsViewModel viewModel);
    void inject(@NotNull LivescoreApplication livescoreApplication);
    void inject(@NotNull NetworkStateMonitor networkStateMonitor);
    void inject(@NotNull MatchesViewModel matchesViewModel);
    void inject(@NotNull CompetitionThemeActivity competitionThemeActivity);
}
