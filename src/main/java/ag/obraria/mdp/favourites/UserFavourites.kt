/*
 * Holds a user's favourite teams, tournaments, contests and stages as SDK models. Each list is
 * nullable, so callers must handle null separately from an empty list.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.TournamentSummary

data class UserFavourites(
  val teams: List<TeamSummary>?,
  val tournaments: List<TournamentSummary>?,
  val contests: List<ContestSummary>?,
  val stages: List<Stage>?,
)
