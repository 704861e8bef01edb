/*
 * Turns the two teams' upcoming-match lists into NextMatchData rows. The first list is read
 * relative to homeTeamId and the second relative to awayTeamId. Each match is converted with
 * toHandballMatchData, then the tracked team's id decides the home flag and which side is the
 * opponent. Both lists keep their input order and are wrapped together in one NextMatches section.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.NextMatchData
import ag.obraria.android.livescore.mvvm.models.matchdetails.NextMatchesModel
import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import ag.obraria.android.livescore.utils.formatDateTime

class NextMatchesMapper(
    private val homeTeamId: String,
    private val awayTeamId: String,
    private val nextMatches: Pair<List<Match>, List<Match>>
) {

    operator fun invoke(): MatchDetailsSection.NextMatches {
        val firstTeamMatches = nextMatches.first
        val secondTeamMatches = nextMatches.second

        val firstTeamModels = firstTeamMatches
            .map {
                it.toHandballMatchData(null)
            }
            .map { item ->
                val isHome = item.team1?.id == homeTeamId

                // A missing start time is passed as 0 and formatted with a day.month.year pattern.
                val startTime = formatDateTime(item.startTime ?: 0, "dd.MM.yyyy")
                // The opponent's logo: team2 when the tracked team is
                // team1, otherwise team1. A missing logo or abbreviation becomes "".
                val opponentLogo = if (item.team1?.id == homeTeamId)  item.team2?.logoUrl else item.team1?.logoUrl
                val opponentLogoUrl = opponentLogo ?: ""
                // Picks the opponent's abbreviation by the same side choice as the logo, or ""
                // when it is missing.
                val oponentName = (if (item.team1?.id == homeTeamId) item.team2?.abbr else item.team1?.abbr) ?: ""

                NextMatchData(
                    startTime,
                    isHome,
                    opponentLogoUrl,
                    oponentName
                )
            }

        // Mirrors the first-team mapping but compares against awayTeamId, so a change to one block
        // needs the same change in the other.
        val secondTeamModels = secondTeamMatches
            .map {
                it.toHandballMatchData(null)
            }
            .map { item ->
                val isHome = item.team1?.id == awayTeamId

                val startTime = formatDateTime(item.startTime ?: 0, "dd.MM.yyyy")
                val opponentLogo = if (item.team1?.id == awayTeamId)  item.team2?.logoUrl else item.team1?.logoUrl
                val opponentLogoUrl = opponentLogo ?: ""
                val oponentName = (if (item.team1?.id == awayTeamId) item.team2?.abbr else item.team1?.abbr) ?: ""

                NextMatchData(
                    startTime,
                    isHome,
                    opponentLogoUrl,
                    oponentName
                )
            }

        // The first list stays the home team's and the second the away team's, matching the order
        // of nextMatches.
        val nextMatchesModel = NextMatchesModel(firstTeamModels, secondTeamModels)
        return MatchDetailsSection.NextMatches(nextMatchesModel)
    }
}
