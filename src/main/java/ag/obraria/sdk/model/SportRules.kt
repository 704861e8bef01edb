/*
 * Records which match features each sport supports, as fixed lists of sport types read through
 * membership-check extension functions. The extensions are members of this object, so callers need
 * SportRules in scope or an import of them.
 */
package ag.obraria.sdk.model

object SportRules {
    val penaltyCardsSports: List<SportType> =
        listOf<SportType>(
            SportType.AUSSIE_RULES,
            SportType.BADMINTON,
            SportType.BANDY,
            SportType.BEACH_VOLLEY,
            SportType.FIELD_HOCKEY,
            SportType.FLOORBALL,
            SportType.FUTSAL,
            SportType.HANDBALL,
            SportType.RUGBY, SportType.SOCCER,
            SportType.TABLE_TENNIS,
            SportType.VOLLEYBALL,
            SportType.WATER_POLO
        )
    val goalSports: List<SportType> =
        listOf<SportType>(
            SportType.AUSSIE_RULES, SportType.BANDY, SportType.FIELD_HOCKEY,
            SportType.FLOORBALL, SportType.FUTSAL, SportType.HANDBALL, SportType.ICE_HOCKEY, SportType.SOCCER,
            SportType.RUGBY, SportType.WATER_POLO
        )
    /**
     * Assist sports are every goal sport plus basketball, so adding a sport to goalSports also
     * gives it assists.
     */
    val assistSports: List<SportType> = goalSports + SportType.BASKETBALL
    /**
     * Lists its sports directly instead of building on the other lists, and includes two esports
     * types.
     */
    val playerSubstitutionSports: List<SportType> = listOf<SportType>(
        SportType.SOCCER, SportType.HANDBALL, SportType.ICE_HOCKEY, SportType.BASKETBALL,
        SportType.LEAGUE_OF_LEGENDS, SportType.COUNTER_STRIKE
    )

    /**
     * Each check scans its list, and a sport in none of the lists gets false from all four.
     */
    fun SportType.hasAssists(): Boolean = assistSports.contains(this)
    fun SportType.hasGoals(): Boolean = goalSports.contains(this)
    fun SportType.hasPenaltyCards(): Boolean = penaltyCardsSports.contains(this)
    fun SportType.hasSubstitutions(): Boolean = playerSubstitutionSports.contains(this)
}
