/*
 * Empty final class that declares no fields or methods of its own.
 */
package ag.obraria.mobile.sdk.synergysports.network.venues;

public final class VenuesEndpoints {
}
