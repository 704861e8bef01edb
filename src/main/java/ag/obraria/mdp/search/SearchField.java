/*
 * Enumerates the searchable fields and maps each one to its JSON key, which toJson returns as a
 * JSON primitive.
 */
package ag.obraria.mdp.search;

import ag.obraria.sdk.utils.ExtensionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

public enum SearchField {
    ID,
    TYPE,
    NAME,
    SPORT_ID,
    TOURNAMENT_IDS,
    COUNTRY,
    IS_PROMOTED,
    IS_YOUTH,
    IS_WOMEN,
    COUNTRY_CODE;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SearchField> getEntries() {
        return entries;
    }

    @NotNull
    public final String getJsonKey() {
        // Maps by ordinal, so the case numbers must follow declaration order. Inserting a constant
        // shifts every later key; for example, a new first constant would get "id".
        switch (this.ordinal()) {
            case 0:
                return "id";
            case 1:
                return "docType";
            case 2:
                return "name";
            case 3:
                return "sportId";
            case 4:
                return "lookup";
            case 5:
                return "country";
            case 6:
                return "promoted";
            case 7:
                return "youth";
            case 8:
                return "women";
            case 9:
                return "countryCode";
            // Unreachable with ten constants; a new constant added without a case throws here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final JsonElement toJson() {
        return ExtensionsKt.asJsonPrimitive(getJsonKey());
    }
}
