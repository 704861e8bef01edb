/*
 * Holds a flat list of favourite IDs, with no kind attached.
 */
package ag.obraria.mdp.favourites

data class FavouritesResponse(
  val favouriteIds: List<Long>
)
