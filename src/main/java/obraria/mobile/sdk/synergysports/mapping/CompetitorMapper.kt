/*
 * Converts Datacore team and person records into the SDK's Team and Person models. Names and codes
 * prefer the local field and fall back to the Latin one, and each image goes through toImageModel.
 * Match and event mapping resolves included teams and persons and passes them through toTeamModel
 * and toPersonModel, so those results carry no roster, role, shirt number or position.
 */
package obraria.mobile.sdk.synergysports.mapping

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreTeam
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.Team

/** Maps Datacore teams and persons to the public models. */
internal object CompetitorMapper {

    /**
     * The default venue comes first, then the alternates, and a null default is dropped. Default
     * V1 with alternates [V2] gives [V1, V2]; no default gives [V2]. People are always left empty.
     */
    fun toTeamModel(team: DatacoreTeam) = Team(
        id = team.entityId,
        name = team.nameFullLocal,
        abbr = team.codeLocal ?: team.codeLatin,
        venueId = team.defaultVenueId,
        allVenueIds = listOfNotNull(team.defaultVenueId) + team.alternateVenueIds,
        images = team.images.map { it.toImageModel() },
        people = emptyList(),
    )

    /**
     * Role, shirt number and position stay null.
     */
    fun toPersonModel(person: DatacorePerson) = mapPerson(person)

    /** A person with the role, shirt number (bib) and position the roster or role entry gives. */
    fun mapPerson(
        person: DatacorePerson,
        role: PersonRole? = null,
        bib: String? = null,
        position: PlayerPosition? = null,
    ) = Person(
        id = person.personId,
        name = person.nameFullLocal,
        firstName = person.nameGivenLocal ?: person.nameGivenLatin,
        lastName = person.nameFamilyLocal ?: person.nameFamilyLatin,
        dateOfBirth = person.dob,
        nationality = person.nationality,
        height = person.additionalDetails?.height,
        weight = person.additionalDetails?.weight,
        position = position,
        role = role,
        shirtNumber = bib,
        images = person.images.map { it.toImageModel() },
        status = person.status,
    )
}
