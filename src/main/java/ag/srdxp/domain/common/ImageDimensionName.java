/*
 * Lists image size tiers S through XXL plus DEFAULT, exposed as a Kotlin entries list.
 */
package ag.srdxp.domain.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImageDimensionName {
    S, M, L, XL, XXL, DEFAULT;

    /**
     * Built once, in declaration order.
     */
    private static final EnumEntries<ImageDimensionName> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ImageDimensionName> getEntries() {
        return entries;
    }
}
