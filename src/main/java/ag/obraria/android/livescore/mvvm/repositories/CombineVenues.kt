/*
 * Returns the home and away venues as a two-item list, home first.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.Venue

fun combineVenues(homeVenue: Venue, awayVenue: Venue): List<Venue> {
    return listOf(homeVenue, awayVenue)
}
