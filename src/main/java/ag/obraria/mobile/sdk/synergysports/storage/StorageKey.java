/*
 * Contract for storage keys: each implementer must return a non-null name from getName.
 */
package ag.obraria.mobile.sdk.synergysports.storage;

import org.jetbrains.annotations.NotNull;

public interface StorageKey {

    @NotNull
    String getName();
}
