/*
 * Builds the team details model and turns SDK Person lists into grouped, ordered squad maps.
 * mapSquadData is the entry point: it passes players to mapAndSortPlayersInGroups and coaches to
 * mapAndSortCoachesInGroups. Both share mapAge and the country helpers for age, nationality and
 * flag. A null input list yields an empty map, not an error.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.utils.getCountryFlagFrom3LetterCountryCode
import ag.obraria.android.livescore.utils.getCountryNameFromCountryCode
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import org.joda.time.DateTime
import org.joda.time.Years

/**
 * Every field has a default, so TeamDetailsData() gives an empty instance with an empty SquadData.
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

fun mapAndSortPlayersInGroups(list: List<Person>?): Map<PlayerPosition, List<TeamPlayer>> {
    /**
     * This list is both the filter and the sort key. A position missing here is dropped, and its
     * index sets the map's iteration order.
     */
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
                // The position comes from the group key. An empty nationality still goes through
                // both country helpers.
                TeamPlayer(
                    id = it.id,
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    age = mapAge(it.dateOfBirth),
                    nationality = getCountryNameFromCountryCode(it.nationality.orEmpty()),
                    countryFlagUrl = getCountryFlagFrom3LetterCountryCode(it.nationality.orEmpty()).orEmpty(),
                    position = entry.key,
                    image = it.images.firstOrNull { it.imageType == ImageType.PERSON_HEAD }?.url.orEmpty(),
                    shirtNumber = it.shirtNumber
                )
            }.sortedBy { it.shirtNumber?.toIntOrNull() ?: 0 }
        } ?: emptyMap()
}

/**
 * Unlike players, no coach is dropped; null roles fall back to UNKNOWN.
 */
fun mapAndSortCoachesInGroups(list: List<Person>?): Map<PersonRole, List<TeamCoach>> {
    val displayedOrder = listOf(
        PersonRole.COACH,
        PersonRole.COACH_ASSISTANT
    )
    // Persons without a role are grouped under UNKNOWN. Roles outside displayedOrder get index -1,
    // so they sort before COACH, ordered among themselves by declaration order.
    return list?.groupBy { it.role ?: PersonRole.UNKNOWN }
        ?.toSortedMap(compareBy<PersonRole>({ displayedOrder.indexOf(it) }, { it.ordinal }))
        ?.mapValues {
            it.value.map {
                // This repeats the groupBy fallback, so each coach's position matches its group
                // key.
                TeamCoach(
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    age = mapAge(it.dateOfBirth),
                    nationality = getCountryNameFromCountryCode(it.nationality.orEmpty()),
                    position = it.role ?: PersonRole.UNKNOWN,
                    image = it.images.firstOrNull { it.imageType == ImageType.PERSON_HEAD }?.url.orEmpty(),
                    countryFlagUrl = getCountryFlagFrom3LetterCountryCode(it.nationality.orEmpty()).orEmpty()
                )
            }
        } ?: emptyMap()
}

// Returns an empty string when the age cannot be computed, as without a date of birth (the player page shows "-")
fun mapAge(dateOfBirth: Long?): String {
    return try {
        // The elvis return leaves mapAge before DateTime is built. The Long is read as epoch
        // milliseconds, and yearsBetween counts only whole years, so a birthday not yet reached
        // gives one less.
        Years.yearsBetween(DateTime(dateOfBirth ?: return ""), DateTime()).years.toString()
    } catch (e: Exception) {
        ""
    }
}

/**
 * Players and coaches are mapped independently, so either list may be null.
 */
fun mapSquadData(players: List<Person>?, coaches: List<Person>?) = SquadData(
    players = mapAndSortPlayersInGroups(players),
    coaches = mapAndSortCoachesInGroups(coaches)
)
