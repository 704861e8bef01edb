/*
 * Builds the event-timeline tab for match details by passing the timeline events and both teams'
 * IDs from the match info to TimelineMapper. The tab is marked as the default only while the match
 * status is in progress.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.TimeLineEvent
import ag.obraria.android.livescore.utils.ResourceProvider
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus

internal class TickerTabMapper(
    private val matchStatus: MatchStatus,
    private val matchInfo: MatchInfo,
    private val events: List<TimeLineEvent>,
    private val resourceProvider: ResourceProvider,
) : MatchDetailsTabMapper {
    /**
     * When the match or either team is missing, an empty string is passed as that team's ID rather
     * than failing.
     */
    override fun invoke(): MatchDetailsTab = MatchDetailsTab.EventTimelineTab(
        default = MatchStatus.IN_PROGRESS == matchStatus,
        eventTimeLine = TimelineMapper(
            events,
            matchInfo.match?.team1?.teamId ?: "",
            matchInfo.match?.team2?.teamId ?: "",
            resourceProvider,
        ).invoke(),
    )
}
