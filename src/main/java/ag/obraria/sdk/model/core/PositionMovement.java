/*
 * Two directions of position change, UP and DOWN. There is no constant for an unchanged position,
 * and getEntries returns a list built once.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PositionMovement {
    UP,
    DOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PositionMovement> getEntries() {
        return entries;
    }
}
