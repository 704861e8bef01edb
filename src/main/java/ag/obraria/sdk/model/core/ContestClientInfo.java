/*
 * Abstract model whose subclasses supply an optional Contest and inherit the id from ObrariaModel.
 */
package ag.obraria.sdk.model.core;

import org.jetbrains.annotations.Nullable;

public abstract class ContestClientInfo extends ObrariaModel {
    @Nullable
    public abstract Contest getContest();
}
