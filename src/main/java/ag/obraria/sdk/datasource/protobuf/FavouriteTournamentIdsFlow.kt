/*
 * Turns the favourite ids of a favourites response into a cold flow that emits each id in order.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.mdp.favourites.FavouritesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

internal fun FavouriteTournamentIdsFlow(favouritesResponse: FavouritesResponse): Flow<Long> {

    val ids = favouritesResponse.favouriteIdsValue
    return ids.asFlow()

}
