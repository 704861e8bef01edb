/*
 * Two sort directions, serialized as the JSON strings "desc" and "asc".
 */
package ag.obraria.mdp.search;

import ag.obraria.sdk.utils.ExtensionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

public enum SortDirection {
    DESCENDING,
    ASCENDING;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SortDirection> getEntries() {
        return entries;
    }

    @NotNull
    public final JsonElement toJson() {
        // Cases go by ordinal, so DESCENDING (0) gives "desc" and ASCENDING (1) gives "asc";
        // swapping the two constants would swap the output.
        switch (this.ordinal()) {
            case 0:
                return ExtensionsKt.asJsonPrimitive("desc");
            case 1:
                return ExtensionsKt.asJsonPrimitive("asc");
            // Reached only if a constant is added without a matching case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
