/*
 * Models the tabs of a match details screen as one interface with a variant per tab, each carrying
 * its payload, a string resource for its title and a flag marking it as the default tab. Only the
 * match info and event timeline variants let callers set that flag.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.mvvm.models.standings.StandingsData

interface MatchDetailsTab {

    val default: Boolean
    val titleRes: Int

    data class MatchInfoTab(
        val sections: List<MatchDetailsSection> = emptyList(),
        override val default: Boolean = false,
        override val titleRes: Int = R.string.matchInfoTabTitle
    ): MatchDetailsTab

    data class EventTimelineTab(
        override val default: Boolean,
        val eventTimeLine: List<TimelineEventItem>
    ): MatchDetailsTab {
        /**
         * Declared in the body, so the title is fixed per variant and left out of equals, hashCode
         * and copy.
         */
        override val titleRes: Int = R.string.eventTimelineTabTitle
    }

    data class LiveLineupsTab(
        val roster: LiveRoster
    ): MatchDetailsTab {
        override val titleRes: Int = R.string.lineupsTabTitle
        /**
         * Also outside the constructor, so it is ignored by equality and copy; the private setter
         * keeps it false unless code inside this class changes it.
         */
        override var default: Boolean = false
            private set
    }

    data class PreviousLineupsTab(
        val roster: PreviousRoster
    ): MatchDetailsTab {
        override val titleRes: Int = R.string.lineupsTabTitle
        override var default: Boolean = false
            private set
    }

    data class StatisticsTab(
        val teamsStatistics: List<MatchTeamsStatistic>
    ): MatchDetailsTab {
        override val titleRes: Int = R.string.statisticsTabTitle
        override var default: Boolean = false
            private set
    }

    data class StandingsTab(
        val data: StandingsData?
    ): MatchDetailsTab {
        override val titleRes: Int = R.string.standingsTabTitle
        override var default: Boolean = false
            private set
    }

    data class Head2HeadTab(
        val sections: List<MatchDetailsSection>
    ): MatchDetailsTab {
        override val titleRes: Int = R.string.head2HeadTabTitle
        override var default: Boolean = false
            private set
    }

    /**
     * Singleton with no payload that reuses the lineups title, like the two roster tabs, so all
     * three share one title.
     */
    data object LoadingRosterTab : MatchDetailsTab {
        override val titleRes: Int = R.string.lineupsTabTitle
        override val default: Boolean = false
    }
}
