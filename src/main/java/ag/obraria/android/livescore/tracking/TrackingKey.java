/*
 * Names the two extra tracking parameter keys, each with a fixed snake_case id string returned by
 * getId.
 */
package ag.obraria.android.livescore.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TrackingKey {
    NewsDetailsURL("news_details_url"),
    ADFailed("ad_fail");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;

    /**
     * The id is set once per constant and never changes.
     */
    TrackingKey(String id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<TrackingKey> getEntries() {
        return entries;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }
}
