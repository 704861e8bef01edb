/*
 * Four match-progress stages a notification can be about, listed in declaration order.
 */
package ag.obraria.android.livescore.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum NotificationType {
    StartingSoon, Started, HalftimeResult, FulltimeResult;

    /**
     * Built once from values(), so getEntries returns the same list in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NotificationType> getEntries() {
        return entries;
    }
}
