/*
 * Defines an order-type interface with one singleton variant, LiveFirst. Its equals, hashCode and
 * toString follow Kotlin data-object style, so instances compare by type rather than identity.
 */
package com.ixsafen.blazesdk.data_source;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public interface BlazeAdvancedOrderType {

    @Keep
    @StabilityInferred(parameters = 1)
    final class LiveFirst implements BlazeAdvancedOrderType {
        public static final int $stable = 0;

        @NotNull
        public static final LiveFirst INSTANCE = new LiveFirst();

        private LiveFirst() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Any LiveFirst equals any other. The constructor is private and INSTANCE is the only
            // instance created, so the fixed hash stays consistent with equals.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveFirst)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1949466997;
        }

        @Override
        public @NotNull String toString() {
            // Prints the bare simple name, with no package or identity hash.
            return "LiveFirst";
        }
    }
}
