/*
 * Named string constants, mostly keys, plus one format pattern, kept on a singleton with a private
 * constructor. Java inlines compile-time String constants into the code that uses them, so
 * changing a value requires recompiling every user.
 */
package ag.obraria.android.livescore.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class IntentKeys {
    @NotNull
    public static final String OBRARIA_MATCH_ID_KEY = "obraria_match_id";
    @NotNull
    public static final String SYNERGY_MATCH_ID_KEY = "synergy_match_id";
    @NotNull
    public static final String TOURNAMENT_ID_KEY = "tournament_id";
    @NotNull
    public static final String FROM_NOTIFICATION_KEY = "from_notification";
    @NotNull
    public static final String NOTIFICATION_TIME_KEY = "notification_time";
    /**
     * Unlike the other keys this value starts with capitals, and lookups must match its case
     * exactly.
     */
    @NotNull
    public static final String NEWS_TITLE_KEY = "News_Title";
    @NotNull
    public static final String NEWS_DETAILS_URL_KEY = "news_details_url";
    @NotNull
    public static final String DXP_SLUG_KEY = "dxp_slug";
    @NotNull
    public static final String DXP_TITLE_KEY = "dxp_title";
    @NotNull
    public static final String TEAM_ID_KEY = "team_id";
    @NotNull
    public static final String PLAYER_ID_KEY = "player_id";
    @NotNull
    public static final String NEWS_OR_VIDEO_KEY = "news_or_video";
    @NotNull
    public static final String MATCH_NICE_KEY = "match_nice";
    /**
     * Its two %s placeholders fill in order, so String.format with "A" and "B" gives "A vs B".
     */
    @NotNull
    public static final String MATCH_TITLE_FORMAT = "%s vs %s";
    @NotNull
    public static final String AD_FAIL_KEY = "ad_fail";
    public static final int $stable = 0;
    @NotNull
    public static final IntentKeys INSTANCE = new IntentKeys();

    private IntentKeys() {
    }

    /**
     * An empty method that only carries the Deprecated annotation, so calling it does nothing.
     */
    @kotlin.Deprecated(message = "")
    public static void deprecatedKeyAnnotations() {
    }
}
