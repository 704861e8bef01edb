/*
 * Search item that carries a double score alongside its field and value.
 */
package ag.obraria.mdp.search;

import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

public interface ScoredSearchItem<T> {
    @NotNull
    SearchField getField();

    T getValue();

    double getScore();

    @NotNull
    JsonElement toJson();
}
