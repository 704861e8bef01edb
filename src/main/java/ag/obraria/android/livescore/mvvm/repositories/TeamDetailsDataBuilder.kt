/*
 * Assembles one TeamDetailsData from an optional team, its next and last matches, stats, venues,
 * coaches and a subscription flag. Missing team fields fall back to empty strings, and people and
 * coaches are filtered to ACTIVE status before mapSquadData turns them into the squad.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.mvvm.models.TeamDetailsData
import ag.obraria.android.livescore.mvvm.models.Venue
import ag.obraria.android.livescore.mvvm.models.mapSquadData
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PersonStatus
import obraria.mobile.sdk.synergysports.model.competitor.Team

internal fun buildTeamDetails(
    teamDetails: Team?,
    next: List<HandballMatchData>,
    last: List<HandballMatchData>,
    stats: List<MatchTeamsStatistic>,
    venues: List<Venue>,
    coaches: List<Person>?,
    isSubscribedToTeam: Boolean
): TeamDetailsData {
    val teamId = teamDetails?.id ?: ""
    val teamName = teamDetails?.name ?: ""
    // The URL comes from the first image of type LOGO. A null team, no images or no logo image all
    // give an empty string.
    val teamLogoUrl = teamDetails?.images?.firstOrNull { it.imageType == ImageType.LOGO }?.url ?: ""
    // Only active people are part of the squad
    val competitors = teamDetails?.people?.filter { person -> person.status == PersonStatus.ACTIVE }
    // A null coaches list stays null instead of becoming empty, so mapSquadData can receive null
    // here, just as competitors is null when the team is null.
    val filteredCoaches = coaches?.filter { coach -> coach.status == PersonStatus.ACTIVE }
    val squad = mapSquadData(competitors, filteredCoaches)
    return TeamDetailsData(teamName, teamId, teamLogoUrl, squad, venues, next, last, stats, isSubscribedToTeam)
}
