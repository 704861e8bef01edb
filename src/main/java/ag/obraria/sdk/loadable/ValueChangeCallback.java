/*
 * Listener that receives a first loaded value, later changed values, and failures as a non-null
 * Throwable.
 */
package ag.obraria.sdk.loadable;

import org.jetbrains.annotations.NotNull;

public interface ValueChangeCallback<T> {
    void onInitialLoad(T model);
    void onValueChanged(T model);
    void onFailure(@NotNull Throwable t);
}
