package ag.obraria.android.livescore.mvvm.models;

import org.jetbrains.annotations.l;

/**
 * Each constant holds a file name ending in .json, not a full address; getType returns that name.
 */
public enum GoalkeeperDeepStatisticUrl {
    FastestSave("season-fastest-save.json");

    private static final kotlin.enums.a $ENTRIES = kotlin.enums.c.c(values());
    @l
    private final String type;

    GoalkeeperDeepStatisticUrl(String type) {
        this.type = type;
    }

    @l
    public static kotlin.enums.a<GoalkeeperDeepStatisticUrl> getEntries() {
        return $ENTRIES;
    }

    @l
    public final String getType() {
        return type;
    }
}
