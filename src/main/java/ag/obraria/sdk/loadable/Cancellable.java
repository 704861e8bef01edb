/*
 * Exposes a non-null atomicfu AtomicBoolean through which an object's cancelled state is read or
 * set.
 */
package ag.obraria.sdk.loadable;

import kotlinx.atomicfu.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public interface Cancellable {
    @NotNull
    AtomicBoolean isCancelled();
}
