/*
 * Lists three initialisation states, IN_PROGRESS, ERROR and READY, in that fixed order; getEntries
 * returns that order from one cached list.
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum SDKInitEnum {
    IN_PROGRESS,
    ERROR,
    READY,;

    private static final EnumEntries<SDKInitEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SDKInitEnum> getEntries() {
        return entries;
    }
}
