/*
 * Looks up the favourite ids in the mapping, one category after another, and turns them into
 * summaries from the controller's SDK protobuf data source. The four lists are wrapped in a
 * UserFavourites and passed to onLoaded. If any lookup throws, onLoaded is not reached.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.datasource.DataSourceType

class FavouritesLoader(
    private val mapping: FavouritesMappingResponse?,
    private val onLoaded: (UserFavourites) -> Unit,
    private val stageController: MDPFavouritesController
) {
    suspend fun load() {
        // Loaded one after another: tournaments, teams, matches, stages
        val tournaments = mapping?.favorites?.get(FavouriteType.TOURNAMENT)?.mapNotNull {
            stageController.sdk.getDataSource(DataSourceType.PROTOBUF)
                .getTournamentSummaryInt(it)
        }
        val teams = mapping?.favorites?.get(FavouriteType.TEAM)?.mapNotNull {
            stageController.sdk.getDataSource(DataSourceType.PROTOBUF)
                .getTeamSummaryInt(it, 5)
        }
        val matches = mapping?.favorites?.get(FavouriteType.MATCH)?.mapNotNull {
            stageController.sdk.getDataSource(DataSourceType.PROTOBUF)
                .getContestSummaryInt(it)
        }
        val stages = mapping?.favorites?.get(FavouriteType.STAGE)?.mapNotNull {
            stageController.sdk.getDataSource(DataSourceType.PROTOBUF)
                .getStageSummaryInt(it)
        }
        // The arguments are positional, with teams before tournaments, so any reorder must follow
        // the UserFavourites constructor.
        val favourites = UserFavourites(
            teams,
            tournaments,
            matches,
            stages
        )
        onLoaded(favourites)
    }
}
