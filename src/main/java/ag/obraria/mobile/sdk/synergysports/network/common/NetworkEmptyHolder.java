/*
 * Declares an empty final class with no members or behavior.
 */
package ag.obraria.mobile.sdk.synergysports.network.common;

public final class NetworkEmptyHolder {}
