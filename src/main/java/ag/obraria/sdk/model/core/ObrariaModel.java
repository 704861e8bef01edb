/*
 * Base model type that exposes a read-only numeric id, set when the object is constructed.
 */
package ag.obraria.sdk.model.core;

public class ObrariaModel {
    private final long id;

    public long getId() {
        return id;
    }

    public ObrariaModel() {
        this.id = -1;
    }
}
