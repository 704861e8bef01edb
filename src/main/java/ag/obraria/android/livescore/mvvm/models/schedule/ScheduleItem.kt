/*
 * Models one schedule list row as either a date heading or a match, so a when over it must handle
 * both cases.
 */
package ag.obraria.android.livescore.mvvm.models.schedule

sealed interface ScheduleItem {
    data class DateItem(
        val date: String,
        val weekday: String
    ) : ScheduleItem
    data class MatchItem(
        val matchId: String,
        val homeTeamLogoUrl: String,
        val homeTeamName: String,
        val guestTeamLogoUrl: String,
        val guestTeamName: String,
        val status: MatchItemStatus
    ) : ScheduleItem
}
