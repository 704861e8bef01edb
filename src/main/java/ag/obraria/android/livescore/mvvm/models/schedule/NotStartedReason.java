/*
 * Lists three not-started states, PRE, POSTPONED and CANCELLED, and entries caches them once as an
 * EnumEntries list in declaration order.
 */
package ag.obraria.android.livescore.mvvm.models.schedule;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NotStartedReason {
    PRE,
    POSTPONED,
    CANCELLED;

    private static final EnumEntries<NotStartedReason> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NotStartedReason> getEntries() {
        return entries;
    }
}
