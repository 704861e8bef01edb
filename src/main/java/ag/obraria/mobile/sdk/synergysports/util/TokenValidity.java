package ag.obraria.mobile.sdk.synergysports.util;

import korlibs.time.DateTime;

import org.jetbrains.annotations.Nullable;

public final class TokenValidity {

    /**
     * True for a null token, or once DateTime.Companion.nowUnixMillisLong() passes expiry minus margin. Expiry 10_000 with margin
     * 2_000 turns true above 8_000.
     */
    public static final boolean isExpiring(@Nullable JwtToken token, long marginMillis) {
        return token == null || DateTime.Companion.nowUnixMillisLong() > token.getExpiryMillis() - marginMillis;
    }

    /**
     * Bit 1 of defaults replaces the given margin with 0.
     */
    public static boolean isExpiringDefault(JwtToken token, long marginMillis, int defaults, Object marker) {
        if ((defaults & 1) != 0) marginMillis = 0L;
        return isExpiring(token, marginMillis);
    }

    /**
     * False for a null token; true only while DateTime.Companion.nowUnixMillisLong() is below validity start plus margin. Start
     * 1_000 with margin 500 is true below 1_500.
     */
    public static final boolean isFresh(@Nullable JwtToken token, long marginMillis) {
        return token != null && DateTime.Companion.nowUnixMillisLong() < token.getValidityStartMillis() + marginMillis;
    }

    public static boolean isFreshDefault(JwtToken token, long marginMillis, int defaults, Object marker) {
        if ((defaults & 1) != 0) marginMillis = 0L;
        return isFresh(token, marginMillis);
    }

    /**
     * A null token is never usable.
     */
    public static final boolean isUsable(@Nullable JwtToken token, long validityMarginMillis, long expiryMarginMillis) {
        return !isExpiring(token, expiryMarginMillis) && !isFresh(token, validityMarginMillis);
    }

    /**
     * Bit 1 zeroes the validity margin, bit 2 the expiry margin.
     */
    public static boolean isUsableDefault(JwtToken token, long validityMarginMillis, long expiryMarginMillis, int defaults, Object marker) {
        if ((defaults & 1) != 0) validityMarginMillis = 0L;
        if ((defaults & 2) != 0) expiryMarginMillis = 0L;
        return isUsable(token, validityMarginMillis, expiryMarginMillis);
    }
}
