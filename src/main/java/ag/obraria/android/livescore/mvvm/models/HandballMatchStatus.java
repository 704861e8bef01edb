/*
 * Lists six match states in a fixed order; getEntries returns the same prebuilt list each time, in
 * declaration order, so reordering constants changes both ordinals and list positions.
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum HandballMatchStatus {
    PRE_TBA,
    PRE,
    POST,
    LIVE,
    POSTPONED,
    CANCELLED;

    private static final EnumEntries<HandballMatchStatus> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HandballMatchStatus> getEntries() {
        return entries;
    }
}
