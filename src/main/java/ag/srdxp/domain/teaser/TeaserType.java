/*
 * Enumerates four teaser kinds and exposes them as a Kotlin EnumEntries list.
 */
package ag.srdxp.domain.teaser;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TeaserType {
    Article, Video, Gallery, NoType;

    @NotNull
    public static EnumEntries<@NotNull TeaserType> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values() during class initialization; getEntries returns this same instance
     * on every call.
     */
    private static final EnumEntries<@NotNull TeaserType> ENTRIES =
            EnumEntriesKt.enumEntries(values());
}
