/*
 * Marker interface with no members, and LoadingRoster is one implementation of it.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails;

public interface Roster {
}
