package ag.obraria.sdk.model.sports.tennis

/**
 * Lists are non-null; a discipline with no data needs an empty list.
 */
data class TennisTeamSurfaceStats(
    //todo wrap into separate classes?
    val singles:List<TennisSurfaceStats>,
    val doubles:List<TennisSurfaceStats>,
    val mixed:List<TennisSurfaceStats>
)
