/*
 * Immutable value holding three long ad identifiers, with data-class style members. The componentN
 * methods and getters read the fields, copy and copy$default build new instances, and equals,
 * hashCode and toString depend only on the three fields.
 */
package ag.obraria.android.livescore.ui.common;

import ag.obraria.android.livescore.mvvm.models.LongHashMixer;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Immutable
public final class AdConfig {
    public static final int $stable = 0;
    private final long siteId;
    private final long pageId;
    private final long formatId;

    public AdConfig(long siteId, long pageId, long formatId) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
    }

    // Copy with defaults: each set mask bit keeps the corresponding current value.
    public static AdConfig copy$default(AdConfig adConfig, long siteId, long pageId, long formatId, int mask, Object obj) {
        // Example: mask 5 sets bits 0 and 2, so siteId and formatId come from adConfig while
        // pageId keeps the passed argument. Mask 0 uses all three arguments, and obj is never
        // read.
        if ((mask & 1) != 0) {
            siteId = adConfig.siteId;
        }
        if ((mask & 2) != 0) {
            pageId = adConfig.pageId;
        }
        if ((mask & 4) != 0) {
            formatId = adConfig.formatId;
        }
        return new AdConfig(siteId, pageId, formatId);
    }

    public final long component1() {
        return this.siteId;
    }

    public final long component2() {
        return this.pageId;
    }

    public final long component3() {
        return this.formatId;
    }

    @NotNull
    public final AdConfig copy(long siteId, long pageId, long formatId) {
        return new AdConfig(siteId, pageId, formatId);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference skips the field checks. Otherwise the other object must be an
        // AdConfig with all three ids equal, and null fails the instanceof test.
        if (this != obj) {
            if (!(obj instanceof AdConfig)) {
                return false;
            }
            AdConfig adConfig = (AdConfig) obj;
            if (this.siteId != adConfig.siteId || this.pageId != adConfig.pageId || this.formatId != adConfig.formatId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Order matters: siteId is hashed and multiplied by 31 first, pageId is folded in through
        // LongHashMixer.mixLongHash, and Long.hashCode(formatId) is added last. Int arithmetic
        // wraps silently on overflow.
        int seed = Long.hashCode(this.siteId) * 31;
        int mixed = LongHashMixer.mixLongHash(this.pageId, seed, 31);
        return Long.hashCode(this.formatId) + mixed;
    }

    @Override
    @NotNull
    public String toString() {
        // For siteId 1, pageId 2 and formatId 3, buildLabelled gives "AdConfig(siteId=1, pageId="
        // and the appends finish it as AdConfig(siteId=1, pageId=2, formatId=3).
        return TextBuilder.buildLabelled("AdConfig(siteId=", this.siteId, ", pageId=").append(this.pageId).append(", formatId=").append(this.formatId).append(")").toString();
    }

    public final long getFormatId() {
        return this.formatId;
    }

    public final long getPageId() {
        return this.pageId;
    }

    public final long getSiteId() {
        return this.siteId;
    }
}
