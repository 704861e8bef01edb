/*
 * Defines the closed set of content blocks a match-details screen can show, each variant carrying
 * only the model that its block needs. Because the interface is sealed, an exhaustive `when` over
 * it stops compiling if a new variant is added and left unhandled.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.HighlightVideoModel
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic

sealed interface MatchDetailsSection {
    /**
     * This is the only variant without a payload, so a single shared instance stands for it
     * everywhere.
     */
    data object Matches: MatchDetailsSection {
        override fun toString(): String {
            return "Matches"
        }
    }

    /**
     * These variants are plain classes rather than data classes, so two instances holding equal
     * data still compare unequal.
     */
    class Statistics(
        val teamsStatistics: List<MatchTeamsStatistic>,
    ) : MatchDetailsSection

    class Countdown(
        val scheduledStartTime: Long,
    ) : MatchDetailsSection

    class LMTWidget(
        val obrariaMatchId: Long,
        val synergyId: String,
    ) : MatchDetailsSection

    class Info(
        val items: List<MatchInfoItem>,
    ): MatchDetailsSection

    class HalftimeResults(
        val halftimeScores: HalftimeScores,
    ): MatchDetailsSection

    class Highlights(
        val videoModel: HighlightVideoModel,
    ): MatchDetailsSection

    class LastResults(
        val matches: List<HandballMatchData>,
    ): MatchDetailsSection

    class NextMatches(
        val nextMatchData: NextMatchesModel,
    ): MatchDetailsSection

    class PreviousMatches(
        val lastMatchesModel: LastMatchesModel,
    ): MatchDetailsSection

    class LeaguePosition(
        val teamsPositionsData: TeamsPositionsData,
    ): MatchDetailsSection

    class Results(
        val meetingsDataItem: H2HMeetingsDataItem,
    ): MatchDetailsSection

    class HighestWin(
        val h2HHighestWinDataItem: H2HHighestWinDataItem,
    ): MatchDetailsSection

    class ScoreDifference(
        val scoreDiffModel: ScoreDiffModel,
    ): MatchDetailsSection
}
