/*
 * Empty class with no members or behaviour to run.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons;

public final class PersonsMarker {
}
