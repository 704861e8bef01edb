/*
 * Receives a load's result: the model on success, or a non-null Throwable on failure.
 */
package ag.obraria.sdk.loadable;

import org.jetbrains.annotations.NotNull;

public interface Callback<T> {
    void onSuccess(T model);
    void onFailure(@NotNull Throwable t);
}
