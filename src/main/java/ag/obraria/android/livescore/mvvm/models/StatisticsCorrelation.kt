/*
 * Pairs each normal statistics type with its advanced counterpart, so either type leads to the
 * same pair.
 */
package ag.obraria.android.livescore.mvvm.models

enum class StatisticsCorrelation(val normal: StatisticsType, val advanced: StatisticsType) {
    PLAYER(StatisticsType.PLAYER, StatisticsType.PLAYER_DEEP),
    GOALKEEPER(StatisticsType.GOALKEEPER, StatisticsType.GOALKEEPER_DEEP),
    TEAM(StatisticsType.TEAM, StatisticsType.TEAM_DEEP);

    companion object {
        fun getItem(of: StatisticsType): StatisticsCorrelation {
            // Matches either column, so TEAM_DEEP gives TEAM; first throws NoSuchElementException
            // if no entry lists the type.
            return values().first { it.normal == of || it.advanced == of }
        }
    }
}
