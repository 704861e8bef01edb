/*
 * Names the user actions sent to tracking, each carrying a fixed snake_case id string that getId
 * returns.
 */
package ag.obraria.android.livescore.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TrackingEvent {
    /**
     * Ids do not always mirror the constant name: SideMenuTournamentSelected uses
     * side_menu_selected and NotificationClicked uses match_details_notifications_clicked, so
     * renaming a constant leaves its id unchanged.
     */
    TeamDetailsLatestMatchButtonClicked("team_details_latest_match_clicked"),
    TeamDetailsNotificationIconClicked("team_details_notifications_clicked"),
    VideoDetailsShared("video_details_shared"),
    NewsDetailsShared("news_details_shared"),
    TeamsOpenDetails("teams_open_details"),
    TeamsUnSubscribePN("teams_un_subscribe_pn"),
    StatisticsTypeChanged("statistics_type_changed"),
    MoreMenuClicked("more_menu_clicked"),
    MatchListToggleClicked("match_list_toggle_clicked"),
    SideMenuTournamentSelected("side_menu_selected"),
    SideMenuOpened("side_menu_opened"),
    NotificationClicked("match_details_notifications_clicked"),
    AdsFailedToLoad("ad_failed_to_load");

    /**
     * Cached once in declaration order for getEntries.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;

    TrackingEvent(String id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<TrackingEvent> getEntries() {
        return entries;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }
}
