/*
 * Gathers the string keys for player extras in one holder that cannot be instantiated from
 * outside, exposing them as constants plus a single INSTANCE.
 */
package ag.obraria.android.livescore.ui.player;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PlayerExtras {
    public static final int $stable = 0;

    @NotNull
    public static final PlayerExtras INSTANCE = new PlayerExtras();

    /**
     * These are plain compile-time constants, so code that writes and reads the same extras must
     * use these exact strings for them to match.
     */
    @NotNull
    public static final String IS_FREE_KEY = "isFree";

    @NotNull
    public static final String SLUG_KEY = "slug";

    @NotNull
    public static final String TITLE_KEY = "title";

    @NotNull
    public static final String VIDEO_CONFIG_URL_KEY = "videoConfigUrl";

    @NotNull
    public static final String VIDEO_ID_KEY = "videoId";

    private PlayerExtras() {
    }
}
