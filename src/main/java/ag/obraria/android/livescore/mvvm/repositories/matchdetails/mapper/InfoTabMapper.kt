/*
 * Builds the info tab of the match details screen. It derives a series of optional sections from
 * the match, live details, events, statistics and position history, then lists them in display
 * order and drops the nulls. Most sections are decided by the match status. A countdown appears
 * only for statuses before or outside play, and the live widget only while the match is in
 * progress. The tab's default flag is true unless the live details report the match as in
 * progress, which includes the case where there are no live details at all.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.HighlightVideoModel
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.mvvm.models.getTeamLogoUrl
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsHistory
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyHandballCompetitionId
import ag.obraria.android.livescore.utils.ResourceProvider
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent

class InfoTabMapper(
    private val resourceProvider: ResourceProvider,
    private val obrariaId: Long,
    private val videoModel: HighlightVideoModel?,
    private val liveDetails: LiveMatchDetails?,
    private val matchInfo: MatchInfo,
    private val teamsStatistics: List<MatchTeamsStatistic>,
    private val events: List<MatchEvent>,
    private val positionsHistory: TeamsHistory,
    private val tournamentName: String,
) : MatchDetailsTabMapper {

    override fun invoke(): MatchDetailsTab {
        // The countdown section exists only when the status is in the countdown set and a
        // scheduled start time is known. Otherwise it is null and left out of the tab.
        val matchStartedAt = shouldShowCountdown(
            matchInfo.match?.status,
            matchInfo.match?.scheduledStartTime
        )?.let { MatchDetailsSection.Countdown(scheduledStartTime = it) }

        // The live widget is built only for IN_PROGRESS. When the match has no competition id, the
        // HBL competition id is used in its place.
        val lmtWidget = matchInfo.match?.status?.takeIf { it == MatchStatus.IN_PROGRESS }?.let {
            MatchDetailsSection.LMTWidget(
                obrariaMatchId = obrariaId,
                synergyId = matchInfo.match?.competitionId
                    ?: SynergyHandballCompetitionId.INSTANCE.getHBL()
            )
        }

        val showHighlightWidget = videoModel?.let {
            MatchDetailsSection.Highlights(videoModel = it)
        }

        // Match info is skipped entirely when the match itself is null, so no partial section is
        // shown.
        val matchInfoSection = matchInfo.match?.let {
            MatchInfoSectionMapper(
                match = it,
                tournamentName = tournamentName,
                people = matchInfo.people,
                venue = matchInfo.venue,
                resourceProvider = resourceProvider
            ).invoke()
        }
        // The period is null when no live details were supplied. The halftime mapper then receives
        // a null period, and the status falls back to UNKNOWN when the match is missing.
        val period = liveDetails?.period
        val halftimeScore = HalftimeSectionMapper(
            events = events,
            matchPeriod = period,
            matchStatus = matchInfo.match?.status ?: MatchStatus.UNKNOWN,
            homeTeamId = matchInfo.match?.team1?.teamId.orEmpty(),
            awayTeamId = matchInfo.match?.team2?.teamId.orEmpty()
        ).invoke()


        // isLive is false both when the match is not in progress and when the match is null. The
        // same events list feeds this mapper and the halftime mapper.
        val scoreDifference = ScoreDifferenceSectionMapper(
            isLive = matchInfo.match?.status == MatchStatus.IN_PROGRESS,
            homeTeamLogo = matchInfo.match?.team1?.team?.getTeamLogoUrl().orEmpty(),
            awayTeamLogo = matchInfo.match?.team2?.team?.getTeamLogoUrl().orEmpty(),
            events = events,
            homeTeamId = matchInfo.match?.team1?.teamId.orEmpty(),
            awayTeamId = matchInfo.match?.team2?.teamId.orEmpty(),
        ).invoke()

        // The order of this list is the order in which the sections appear. Statistics is always
        // included, even when the list of team statistics is empty.
        return MatchDetailsTab.MatchInfoTab(
            sections = listOf(
                matchStartedAt,
                lmtWidget,
                showHighlightWidget,
                matchInfoSection,
                halftimeScore,
                scoreDifference,
                MatchDetailsSection.Statistics(teamsStatistics),
                PositionHistoryMapper(
                    teamsHistory = positionsHistory,
                    homeTeamLogo = matchInfo.match?.team1?.team?.getTeamLogoUrl().orEmpty(),
                    awayTeamLogo = matchInfo.match?.team2?.team?.getTeamLogoUrl().orEmpty(),
                    currentRound = matchInfo.match?.round
                ).invoke()
            ).filterNotNull(),
            default = liveDetails?.matchStatus != MatchStatus.IN_PROGRESS,
        )
    }

    // Passes the start time through only for statuses that show a countdown.
    private fun shouldShowCountdown(status: MatchStatus?, timestamp: Long?): Long? {
        // A null status falls to else and yields null. IN_PROGRESS and any other status not listed
        // also yield null. For a listed status the timestamp is passed through unchanged, so
        // SCHEDULED with a null timestamp still gives null.
        return when (status) {
            MatchStatus.ABOUT_TO_START -> timestamp
            MatchStatus.SCHEDULED -> timestamp
            MatchStatus.PENDING -> timestamp
            MatchStatus.WARM_UP -> timestamp
            MatchStatus.UNKNOWN -> timestamp
            MatchStatus.DRAFT -> timestamp
            MatchStatus.ON_PITCH -> timestamp
            MatchStatus.IF_NEEDED -> timestamp
            MatchStatus.BYE -> timestamp
            else -> null
        }
    }
}
