/*
 * Four error categories: default, datacore, response status and complete.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.errors;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorKind {
    DEFAULT, DATACORE, RESPONSE_STATUS, COMPLETE;

    /**
     * Built once from values(), so getEntries always returns this same list, in declaration order.
     */
    private static final EnumEntries<ErrorKind> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ErrorKind> getEntries() {
        return entries;
    }
}
