/*
 * Upcoming match ids, recent form and streak items, each of which may be null.
 */
package ag.obraria.sdk.model.core

data class TeamStreakInfo(
        val nextMatchIds: List<Long>?,
        val lastMatchesForm: MatchForm?,
        val streaks: List<StreakItem>?
)
