/*
 * Holds shared date patterns: 24-hour raw timestamps and a long weekday-month-day-year display
 * form.
 */
package ag.srdxp.domain.common;

import org.jetbrains.annotations.NotNull;

public final class FormatDateUseCaseImplKt {
    @NotNull
    public static final String rawDatePattern = "yyyy-MM-dd HH:mm:ss";

    @NotNull
    public static final String dxpFrontendDatePattern = "EEE, MMMM d, yyyy";
}
