/*
 * Holds favourite IDs grouped by their FavouriteType.
 */
package ag.obraria.mdp.favourites

data class FavouritesMappingResponse(
  val favorites: Map<FavouriteType, List<Long>>
)
