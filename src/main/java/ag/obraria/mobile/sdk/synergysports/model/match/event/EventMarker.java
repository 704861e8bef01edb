/*
 * Marker interface that declares no methods, so implementing it adds no behavior.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

public interface EventMarker {
}
