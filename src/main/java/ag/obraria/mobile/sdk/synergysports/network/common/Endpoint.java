/*
 * Maps each endpoint kind to the path string it carries; the string can differ from the constant
 * name, so MATCHES gives fixtures and TEAMS gives entities.
 */
package ag.obraria.mobile.sdk.synergysports.network.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum Endpoint {

    SEASONS("seasons"),

    MATCHES("fixtures"),

    VENUES("venues"),

    TEAMS("entities"),

    PEOPLE("persons");

    @NotNull
    private final String value;

    // Method to get the string value of the enum.
    @NotNull
    public final String getValue() {
        return value;
    }

    /**
     * Built once from values(), so getEntries lists all five constants in declaration order,
     * SEASONS first and PEOPLE last.
     */
    private static final EnumEntries<Endpoint> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Endpoint> getEntries() {
        return entries;
    }

    // Constructor for the enum.
    Endpoint(String value) {
        this.value = value;
    }
}
