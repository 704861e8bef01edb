/*
 * Names three match outcomes, Win, Draw and Loss, and exposes them through getEntries in that
 * declared order, built once from values().
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum MatchResultType {
    Win,
    Draw,
    Loss;

    private static final EnumEntries<MatchResultType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MatchResultType> getEntries() {
        return entries;
    }
}
