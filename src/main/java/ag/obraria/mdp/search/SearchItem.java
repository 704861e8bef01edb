/*
 * Pairs a search field with a typed value and can render itself to JSON.
 */
package ag.obraria.mdp.search;

import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

public interface SearchItem<T> {
    @NotNull
    SearchField getField();

    T getValue();

    @NotNull
    JsonElement toJson();
}
