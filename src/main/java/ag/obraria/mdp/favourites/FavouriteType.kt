/*
 * Converts favourite kinds between lowercase string tags and uppercase API names. fromStringTag
 * and apiName are inverses, but the tournament levels are shifted by one: the tag "tournament"
 * means STAGE.
 */
package ag.obraria.mdp.favourites

enum class FavouriteType {
  MATCH,
  TEAM,
  STAGE,
  TOURNAMENT;

  companion object {
    /**
     * Matching ignores case, so "Tournament" gives STAGE. An unrecognised tag returns null.
     */
    fun fromStringTag(stringTag: String): FavouriteType? {
      return when (stringTag.lowercase()) {
        "match" -> MATCH
        "team" -> TEAM
        "tournament" -> STAGE
        "uniquetournament" -> TOURNAMENT
        else -> null
      }
    }
  }

  val apiName: String
    get() = when (this) {
      MATCH -> "MATCH"
      TEAM -> "TEAM"
      STAGE -> "TOURNAMENT"
      TOURNAMENT -> "UNIQUETOURNAMENT"
    }

  override fun toString(): String {
    return apiName
  }
}
