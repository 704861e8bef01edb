/*
 * Emits exactly one Venue: a default one when the id is null or empty or the lookup has no data,
 * otherwise one built from the lookup.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.Venue
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Venue>.venueFlow(venueId: String?, repository: TeamDetailsRepository) {
    if (venueId.isNullOrEmpty()) {
        emit(Venue())
    } else {
        val venueResult = repository.synergyRepository.getVenue(venueId)
        val venueData = venueResult.data
        val venue = if (venueData != null) {
            // Capacity is turned into text for the Venue model.
            Venue(venueData.name, venueData.capacity.toString())
        } else {
            Venue()
        }
        emit(venue)
    }
}
