/*
 * Builds the match-info section of a match detail screen. invoke() assembles eight labelled
 * MatchInfoItem rows in a fixed order: competition, date, stadium, referees, supervisor,
 * timekeeper, secretary and delegates. It then drops every row whose value list is empty. The
 * values are InfoValue pieces, some flagged true, produced by three private helpers for the date,
 * the venue and the officials. Officials are read from activePeople, which is filtered once at
 * construction.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import ag.obraria.android.livescore.config.StringConcatenator
import ag.obraria.android.livescore.mvvm.models.matchdetails.InfoValue
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchInfoItem
import ag.obraria.android.livescore.utils.ResourceProvider
import ag.obraria.android.livescore.utils.getCountryFlagFrom3LetterCountryCode
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PersonStatus
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.Venue

class MatchInfoSectionMapper(
    private val match: Match,
    private val tournamentName: String,
    people: List<Person>,
    private val venue: Venue?,
    private val resourceProvider: ResourceProvider
) : SectionMapper {

    /**
     * This list is built once, when the mapper is constructed, and every role row in invoke()
     * reads it, so a person with any other status never appears.
     */
    private val activePeople = people.filter { it.status == PersonStatus.ACTIVE }

    /**
     * Returns [time, date] for a timestamp, or an empty list when it is null, which makes invoke()
     * drop the date row.
     */
    private fun getLocalDateFromTimestamp(timestamp: Long?): List<InfoValue> {
        if (timestamp == null) return listOf()
        // Any formatting failure yields an empty list
        return try {
            // A null zone makes Joda use the default time zone, so the printed time is local to
            // the device.
            val dateTime = DateTime(timestamp, null as DateTimeZone?)
            // The trailing space in this pattern leaves a gap before the date piece that follows
            // it in the list.
            val timeFormatter = DateTimeFormat.forPattern("HH:mm 'Uhr' ")
            val dateFormatter = DateTimeFormat.forPattern("EEEE, dd. MMMM yyyy")

            val time = timeFormatter.print(dateTime)
            val date = dateFormatter.print(dateTime)
            listOf(
                InfoValue(time, true),
                InfoValue(date)
            )
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Returns the name, flagged true, followed by ", city"; a missing piece is left out, and a
     * null venue gives an empty list, so the stadium row is dropped.
     */
    private fun getLocation(venue: Venue?): List<InfoValue> {
        val stadiumName = venue?.name?.let {
            InfoValue(it, true)
        }

        val city =
            venue?.address?.city?.let { InfoValue(", " + it) }

        return listOfNotNull(
            stadiumName,
            city
        )
    }

    /**
     * Keeps the people whose role is in personRoles, in input order rather than role order, and
     * flattens their names into one InfoValue list with ", " between people.
     */
    private fun getNamesForPersonRoles(
        people: List<Person>,
        personRoles: List<PersonRole>
    ): List<InfoValue> {

        val filteredPeople =
            people.filter { person ->
                personRoles.contains(
                    person.role
                )
            }

        val resultInfoValues = mutableListOf<InfoValue>()

        filteredPeople.forEachIndexed { index, person ->
            val lastName = person.lastName?.ifBlank {
                null
            }
            // The first name is read only when a non-blank last name exists; both must be
            // non-blank for the last-name-first form, otherwise the full name is used.
            val firstName = lastName?.let {
                person.firstName?.ifBlank {
                    null
                }
            }
            val list = if (lastName != null && firstName != null) {
                listOf(
                    InfoValue(lastName, true),
                    InfoValue(" "),
                    InfoValue(firstName)
                )
            } else {
                // Fallback: the full name is split on single spaces, every word except the last is
                // given a trailing space, and only the first word is flagged true; for example,
                // "Anna Maria Berg" gives "Anna " (true), "Maria ", "Berg".
                val name = person.name
                val split = name.split(" ")
                split.mapIndexed { index, s ->
                    InfoValue(
                        StringConcatenator.concat(
                            s, if (index < split.lastIndex) " " else ""
                        )
                        , index == 0
                    )
                }
            }
            // This index is the person's position, not the word index shadowed inside mapIndexed;
            // two people give A's pieces, ", ", then B's pieces, with no separator after the last.
            val concat = if (index < filteredPeople.lastIndex) {
                list + InfoValue(", ")
            } else {
                list
            }
            resultInfoValues.addAll(concat)
        }

        return resultInfoValues
    }

    override fun invoke(): MatchDetailsSection.Info {

        // This row always has exactly one value, so it is never filtered out; the flag is looked
        // up from the venue's country code, which is null when the venue is null.
        val competition =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoCompetition),
                listOf(InfoValue(tournamentName, true)), getCountryFlagFrom3LetterCountryCode(venue?.address?.countryCode)
            )

        val date =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoDate),
                getLocalDateFromTimestamp(match.scheduledStartTime)
            )

        val stadium =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoStadium)
                    .replace(
                        "%s",
                        venue?.capacity.toString()
                    ),
                getLocation(venue)
            )

        val referees =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoReferees),
                getNamesForPersonRoles(
                    activePeople,
                    listOf(PersonRole.REFEREE, PersonRole.ASSISTANT_REFEREE_1)
                )
            )
        val matchSupervisor =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoSupervisor),
                getNamesForPersonRoles(
                    activePeople,
                    listOf(
                        PersonRole.MATCH_SUPERVISOR
                    )
                )
            )
        val timekeeper =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoTimekeeper),
                getNamesForPersonRoles(
                    activePeople,
                    listOf(PersonRole.TIMEKEEPER)
                )
            )
        val secretary =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoSecretary),
                getNamesForPersonRoles(
                    activePeople,
                    listOf(PersonRole.SECRETARY)
                )
            )
        val delegates =
            MatchInfoItem(
                resourceProvider.resolveString(R.string.matchInfoDelegates),
                getNamesForPersonRoles(
                    activePeople,
                    listOf(
                        PersonRole.DELEGATE,
                        PersonRole.TECHNICAL_DELEGATE,
                        PersonRole.TECHNICAL_DELEGATE_ASSISTANT
                    )
                )
            )

        val items =
            listOf(
                competition,
                date,
                stadium,
                referees,
                matchSupervisor,
                timekeeper,
                secretary,
                delegates
            )

        // Removes rows with no values, such as a null start time or no matching officials; the
        // remaining rows keep their fixed order.
        return MatchDetailsSection.Info(items.filter { it.values.isNotEmpty() })
    }
}
