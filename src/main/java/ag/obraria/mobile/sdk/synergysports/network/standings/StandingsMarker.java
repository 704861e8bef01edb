/*
 * Empty class with no members or behaviour to run.
 */
package ag.obraria.mobile.sdk.synergysports.network.standings;

public final class StandingsMarker {
}
