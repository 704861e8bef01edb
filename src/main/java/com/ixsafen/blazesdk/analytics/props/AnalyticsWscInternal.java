/*
 * Holds a single nullable string behind a read-only getter. Nothing in the class assigns it. @Keep
 * stops shrinking from removing or renaming the class.
 */
package com.ixsafen.blazesdk.analytics.props;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@Keep
@StabilityInferred(parameters = 1)
public final class AnalyticsWscInternal {
    public static final int $stable = 0;

    @Nullable
    private String value;

    public final @Nullable String getValue() {
        return this.value;
    }
}
