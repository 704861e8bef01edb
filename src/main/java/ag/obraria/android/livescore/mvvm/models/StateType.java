/*
 * Holds the same three states as SDKInitEnum plus UPDATE, in declaration order; getEntries returns
 * one cached list of all four.
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum StateType {
    IN_PROGRESS,
    ERROR,
    READY,
    UPDATE,;

    private static final EnumEntries<StateType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StateType> getEntries() {
        return entries;
    }
}
