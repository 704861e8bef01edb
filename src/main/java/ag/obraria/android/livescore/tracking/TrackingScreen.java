/*
 * Names the app screens for tracking, each holding a human-readable id built from section names
 * joined by " - " and returned by getId.
 */
package ag.obraria.android.livescore.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TrackingScreen {
    MatchDetails("Match Details"),
    /**
     * Sub-screens extend the parent id, so MatchDetailsOverview is "Match Details - Overview",
     * while MatchDetails alone is just "Match Details".
     */
    MatchDetailsOverview("Match Details - Overview"),
    MatchDetailsTimeline("Match Details - Timeline"),
    MatchDetailsLineups("Match Details - Lineups"),
    MatchDetailsStatistics("Match Details - Statistics"),
    MatchDetailsH2H("Match Details - H2H"),
    MatchDetailsLivetable("Match Details - Livetable"),
    /**
     * The two match-list ids differ only in their last part, "month" versus "match day", so that
     * suffix alone tells the two list views apart.
     */
    HomeMatchListMonth("Home - Match List - month"),
    HomeMatchListMatchDay("Home - Match List - match day"),
    HomeLivetable("Home - Livetable"),
    HomeStatistics("Home - Statistics"),
    HomeNews("Home - News"),
    DXPPage("Dxp - Page TODO"),
    HomeLegal("Home - Legal"),
    HomeAllStarsVoting("Home - All-Stars Voting"),
    HomeGoalOfTheMonth("Home - Goal of the month"),
    HomeNotifications("Home - Notifications"),
    HomeTeams("Home - Teams"),
    PlayerDetails("Player Details"),
    TeamDetailsOverview("Team Details - Overview"),
    TeamDetailsSquad("Team Details - Squad"),
    TeamDetailsMatches("Team Details - Matches"),
    VideoDetails("Video Details"),
    NewsDetails("News Details"),
    ErrorSDKInitScreen("SDK Init Error");

    /**
     * Cached once from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;

    /**
     * Ids are taken verbatim, spaces and capitals included.
     */
    TrackingScreen(String id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<TrackingScreen> getEntries() {
        return entries;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }
}
