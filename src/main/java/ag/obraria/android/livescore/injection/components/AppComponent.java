package ag.obraria.android.livescore.injection.components;

import ag.obraria.android.livescore.LivescoreApplication;
import ag.obraria.android.livescore.injection.modules.LivescoreModule;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepository;
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel;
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

import dagger.d;

import javax.inject.Singleton;

import org.jetbrains.annotations.l;

/**
 * The app's one component, scoped with javax.inject.Singleton and built from LivescoreModule. The
 * module's factories declare the same scope name.
 */
@Singleton
@d(modules = LivescoreModule.class)
public interface AppComponent {
    /**
     * Hands out the SRSDK instance directly, for code that needs only the SDK and has no members
     * to inject.
     */
    @l
    SRSDK sdk();

    /**
     * Each inject method takes an existing instance and returns nothing. The view models,
     * repositories, application and activity listed here are therefore constructed elsewhere and
     * passed in.
     */
    void injectMatchDetailsViewModel(@l MatchDetailsViewModel viewModel);
    void injectTeamDetailsViewModel(@l TeamDetailsViewModel viewModel);
    void injectMatchDetailsRepository(@l MatchDetailsRepository repository);
    void injectTeamsViewModel(@l TeamsViewModel competitionViewModel);
    void injectNotificationRepository(@l NotificationRepository notificationRepository);
    void injectNotificationSettingsViewModel(@l NotificationSettingsViewModel notificationsViewModel);
    void injectStandingsViewModel(@l StandingsViewModel viewModel);
    void injectStatisticsViewModel(@l StatisticsViewModel viewModel);
    void injectDxpPageViewModel(@l DxpPageViewModel viewModel);
    void injectNavigationViewModel(@l NavigationViewModel viewModel);
    void injectPlayerDetailsViewModel(@l PlayerDetailsViewModel viewModel);
    void injectLivescoreApplication(@l LivescoreApplication livescoreApplication);
    void injectNetworkStateMonitor(@l NetworkStateMonitor networkStateMonitor);
    void injectMatchesViewModel(@l MatchesViewModel matchesViewModel);
    void injectCompetitionThemeActivity(@l CompetitionThemeActivity competitionThemeActivity);
}
