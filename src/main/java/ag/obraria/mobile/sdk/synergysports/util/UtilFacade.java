/*
 * Empty final class that declares no fields or methods of its own.
 */
package ag.obraria.mobile.sdk.synergysports.util;

public final class UtilFacade {
}
