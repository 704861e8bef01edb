/*
 * Pairs each header action with an int itemId; getEntries returns one cached list in declaration
 * order.
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum HeaderItemAction {
    MATCH_LIST(-1),
    STATISTICS(-1),
    STATISTICS_MORE_MENU(-1),
    STATISTICS_MORE_MENU_PLAYER(0),
    STATISTICS_MORE_MENU_GOALKEEPER(1),
    STATISTICS_MORE_MENU_TEAM(2);

    private static final EnumEntries<HeaderItemAction> entries = EnumEntriesKt.enumEntries(values());
    /**
     * The first three actions all hold -1, so itemId cannot tell them apart; only the
     * STATISTICS_MORE_MENU_ sub-entries carry distinct values 0, 1 and 2.
     */
    private final int itemId;

    @NotNull
    public static EnumEntries<HeaderItemAction> getEntries() {
        return entries;
    }

    public final int getItemId() {
        return this.itemId;
    }

    HeaderItemAction(int itemId) {
        this.itemId = itemId;
    }
}
