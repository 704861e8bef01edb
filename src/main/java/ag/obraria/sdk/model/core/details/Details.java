/*
 * Empty marker type with no members; DetailsScore implements it.
 */
package ag.obraria.sdk.model.core.details;

public interface Details {
}
