package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import obraria.android.R
import ag.obraria.android.livescore.config.StringConcatenator
import ag.obraria.android.livescore.mvvm.models.matchdetails.PreviousRoster
import ag.obraria.android.livescore.mvvm.models.matchdetails.PreviousRosterItem
import ag.obraria.android.livescore.utils.getCountryFlagFrom3LetterCountryCode
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.Person

/**
 *
 * This class transforms the provided lists of home and away team players into a structured
 * [PreviousRoster] which includes sections for goalkeepers and players, clearly indicating each player's
 * relevant details.
 *
 * @param homeTeamPersons List of [Person] representing the home team's players.
 * @param awayTeamPersons List of [Person] representing the away team's players.
 */
internal class PreviousLineupsMapper(
    private val homeTeamPersons: List<Person>,
    private val awayTeamPersons: List<Person>
) {

    /**
     * "John  Paul" splits into "John", "", "Paul". The blank is dropped and "J.P" goes to
     * StringConcatenator.concat with ".". A null first name gives "".
     */
    private fun getInitialsFormFirstName(firstName: String?) = firstName?.let {
        StringConcatenator.concat(it.split(" ")
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .joinToString(".") , ".")
    }.orEmpty()

    private fun mapPersonsToRosterItems(homePersons: List<Person>, awayPersons: List<Person>): List<PreviousRosterItem> {
        val rosterItems = mutableListOf<PreviousRosterItem>()

        val maxPlayersCount = maxOf(homePersons.size, awayPersons.size)

        // Home and away players are paired by index within the sorted group. When one side has
        // fewer players, its fields become empty strings.
        for (i in 0 until maxPlayersCount) {
            val homePlayer = homePersons.getOrNull(i)
            val awayPlayer = awayPersons.getOrNull(i)

            if (homePlayer != null || awayPlayer != null) {
                val homeNationality = homePlayer?.nationality.orEmpty()
                val awayNationality = awayPlayer?.nationality.orEmpty()
                rosterItems.add(
                    PreviousRosterItem.Player(
                        homePlayerFirstName = getInitialsFormFirstName(homePlayer?.firstName),
                        homePlayerLastName = homePlayer?.lastName.orEmpty(),
                        homePlayerNumber = homePlayer?.shirtNumber.orEmpty(),
                        homePlayerNationality = homeNationality,
                        awayPlayerFirstName = getInitialsFormFirstName(awayPlayer?.firstName),
                        awayPlayerLastName = awayPlayer?.lastName.orEmpty(),
                        awayPlayerNumber = awayPlayer?.shirtNumber.orEmpty(),
                        awayPlayerNationality = awayNationality,
                        homePlayerId = homePlayer?.id.orEmpty(),
                        awayPlayerId = awayPlayer?.id.orEmpty(),
                        homePlayerCountryFlagUrl = getCountryFlagFrom3LetterCountryCode(homeNationality),
                        awayPlayerCountryFlagUrl = getCountryFlagFrom3LetterCountryCode(awayNationality)
                    )
                )
            }
        }

        return rosterItems
    }

    /**
     * Processes the home and away team players and returns a [PreviousRoster].
     *
     * The roster is divided into sections with separate lists for goalkeepers and other players.
     *
     * @return A [PreviousRoster] containing the structured roster information.
     */
    operator fun invoke(): PreviousRoster {
        // Filter goalkeepers and sort them by shirt number
        val homeTeamGoalKeeper = homeTeamPersons.filter { it.position == PlayerPosition.GOALKEEPER }.sortedBy { it.shirtNumber?.toIntOrNull() ?: 0 }
        // A missing or non-numeric shirt number sorts as 0, ahead of numbered players. sortedBy is
        // stable, so ties keep their input order.
        val awayTeamGoalKeeper = awayTeamPersons.filter { it.position == PlayerPosition.GOALKEEPER }.sortedBy { it.shirtNumber?.toIntOrNull() ?: 0 }

        // Filter other players and sort them by shirt number
        val homeTeamPlayers = homeTeamPersons.filter { it.position != PlayerPosition.GOALKEEPER }.sortedBy { it.shirtNumber?.toIntOrNull() ?: 0 }
        // Anyone not marked GOALKEEPER lands here, including a null position.
        val awayTeamPlayers = awayTeamPersons.filter { it.position != PlayerPosition.GOALKEEPER }.sortedBy { it.shirtNumber?.toIntOrNull() ?: 0 }


        // Map the goalkeepers and players into roster items
        val goalKeepers = mapPersonsToRosterItems(homeTeamGoalKeeper, awayTeamGoalKeeper)
        // Both section headers are always emitted, even for an empty group. Only the goalkeepers
        // header has dividers.
        val otherPlayers = mapPersonsToRosterItems(homeTeamPlayers, awayTeamPlayers)

        // Return the structured roster with clearly defined sections
        return PreviousRoster(
            items = listOf(
                PreviousRosterItem.Section(R.string.goalkeepers, firstInList = true)
            ) + goalKeepers + listOf(
                PreviousRosterItem.Section(R.string.players)
            ) + otherPlayers
        )
    }
}
