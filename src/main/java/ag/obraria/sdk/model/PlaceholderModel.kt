/*
 * Builds bare model objects from just an id and a sport, with every other field set to a fixed
 * default such as an empty name, -1 or false. For contest, team and tournament, tennis gets its
 * own subclass and any other sport gets the base core type.
 */
package ag.obraria.sdk.model

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import ag.obraria.sdk.model.sports.tennis.TennisStage
import ag.obraria.sdk.model.sports.tennis.TennisTeam

object PlaceholderModel {
    fun contest(id: Long, sportType: SportType): Contest {
        return when (sportType) {
            SportType.TENNIS -> TennisMatch(
                sportType = SportType.TENNIS,
                contest = Contest(id = id, sportType = sportType, categoryId = -1, startTime = -1, isLive = false)
            )
            else -> Contest(id = id, sportType = sportType, categoryId = -1, startTime = -1, isLive = false)
        }
    }

    fun season(id: Long, sportType: SportType) =
        Season(id = id, sport = FishnetSportId.makeFromType(sportType), name = "", active = false, winner = null)

    fun team(id: Long, sportType: SportType): Team {
        return when (sportType) {
            SportType.TENNIS -> TennisTeam(id = id, sportType = sportType, name = "")
            else -> Team(id, "", sportType = sportType)
        }
    }

    fun tournament(id: Long, sportType: SportType): Tournament {
        return when (sportType) {
            SportType.TENNIS -> TennisStage(id = id, sportType = sportType, name = "")
            else -> Tournament(id = id, sportType = sportType)
        }
    }
}
