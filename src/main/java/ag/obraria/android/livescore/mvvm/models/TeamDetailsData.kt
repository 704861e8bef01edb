package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.utils.getCountryFlagUrl
import ag.obraria.android.livescore.utils.getCountryNameGerman
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.competitor.Person2
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import org.joda.time.c
import org.joda.time.v0

/**
 * Every field has a default, so TeamDetailsData() yields blank strings, empty lists and subscribed
 * false.
 */
data class TeamDetailsData(
    val name: String = "",
    val id: String = "",
    val logo: String = "",
    val squad: SquadData = SquadData(),
    val venues: List<Venue> = emptyList(),
    val nextMatches: List<HandballMatchData> = emptyList(),
    val lastMatches: List<HandballMatchData> = emptyList(),
    val matchTeamsStatistics: List<MatchTeamsStatistic> = emptyList(),
    val subscribed: Boolean = false
)

/**
 * Only persons whose position is in displayedOrder are kept, so indexOf never returns -1 and
 * groups follow that order. A null list gives an empty map.
 */
fun mapAndSortPlayersInGroups(list: List<Person2>?): Map<PlayerPosition, List<TeamPlayer>> {
    val displayedOrder = listOf(
        PlayerPosition.GOALKEEPER,
        PlayerPosition.LEFT_WINGMAN,
        PlayerPosition.LEFT_BACKCOURT,
        PlayerPosition.CENTER_BACKCOURT,
        PlayerPosition.RIGHT_BACKCOURT,
        PlayerPosition.RIGHT_WINGMAN,
        PlayerPosition.PIVOT,
    )
    return list?.mapNotNull { person ->
        val position = person.position ?: return@mapNotNull null
        if (displayedOrder.contains(position)) {
            position to person
        } else {
            null
        }
    }?.groupBy(
        keySelector = { it.first },
        valueTransform = { it.second }
    )?.toSortedMap(compareBy { displayedOrder.indexOf(it) })
        ?.mapValues { entry ->
            entry.value.map {
                // Players are sorted by numeric shirt number, with missing or non-numeric numbers
                // counting as 0. For example, "7", null, "12" becomes null, "7", "12".
                TeamPlayer(
                    id = it.id,
                    name = it.firstName.orEmpty(),
                    surname = it.lastName.orEmpty(),
                    age = mapAge(it.dateOfBirth),
                    nationality = getCountryNameGerman(it.nationality.orEmpty()),
                    flagUrl = getCountryFlagUrl(it.nationality.orEmpty()).orEmpty(),
                    playerPosition = entry.key,
                    imageUrl = it.images.firstOrNull { it.imageType == ImageType.PERSON_HEAD }?.url.orEmpty(),
                    shirtNumber = it.shirtNumber
                )
            }.sortedBy { it.shirtNumber?.toIntOrNull() ?: 0 }
        } ?: emptyMap()
}

fun mapAndSortCoachesInGroups(list: List<Person2>?): Map<PersonRole, List<TeamCoach>> {
    val displayedOrder = listOf(
        PersonRole.COACH,
        PersonRole.COACH_ASSISTANT
    )
    // Persons without a role are grouped under UNKNOWN. Roles outside displayedOrder get index -1,
    // so they sort before COACH and compare equal to one another.
    return list?.groupBy { it.role ?: PersonRole.UNKNOWN }
        ?.toSortedMap(compareBy { displayedOrder.indexOf(it) })
        ?.mapValues {
            it.value.map {
                TeamCoach(
                    name = it.firstName.orEmpty(),
                    surname = it.lastName.orEmpty(),
                    age = mapAge(it.dateOfBirth),
                    nationality = getCountryNameGerman(it.nationality.orEmpty()),
                    role = it.role ?: PersonRole.UNKNOWN,
                    personImageUrl = it.images.firstOrNull { it.imageType == ImageType.PERSON_HEAD }?.url.orEmpty(),
                    flagUrl = getCountryFlagUrl(it.nationality.orEmpty()).orEmpty()
                )
            }
        } ?: emptyMap()
}

// Returns an empty string when the age cannot be computed
fun mapAge(dateOfBirth: Long?): String {
    return try {
        v0.L0(c(dateOfBirth, null, 0), c(0)).k0().toString()
    } catch (e: Exception) {
        ""
    }
}

/**
 * Either list may be null, and a null list yields an empty map for its side.
 */
fun mapSquadData(players: List<Person2>?, coaches: List<Person2>?) = SquadData(
    playersWithPosition = mapAndSortPlayersInGroups(players),
    coachesWithRole = mapAndSortCoachesInGroups(coaches)
)
