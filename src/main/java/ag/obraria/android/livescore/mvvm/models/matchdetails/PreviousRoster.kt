/*
 * Wraps an ordered list of previous roster rows so they can be used as a Roster.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class PreviousRoster(val items: List<PreviousRosterItem>) : Roster
