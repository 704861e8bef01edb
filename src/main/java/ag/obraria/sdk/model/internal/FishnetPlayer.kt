/*
 * Declares serializable data holders for a player record decoded with kotlinx.serialization. The
 * top-level class nests lists of Career and College entries and refers to other Fishnet types for
 * dates, countries, teams, positions, roles and seasons. None of the classes has behaviour of its
 * own, so decoding fills each property straight from the input.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only name lacks a default, so decoding fails when it is absent, while every other property
 * defaults to null and a missing key decodes as null. stats keeps each value as a raw JsonElement,
 * so no fixed schema is applied to those entries.
 */
@Serializable
data class FishnetPlayer(
    val _doc: String? = null,
    val _id: Long? = null,
    val name: String,
    val nickname: String? = null,
    val fullname: String? = null,
    val birthdate: FishnetDateTime? = null,
    val nationality: FishnetCountry? = null,
    val secondarynationality: FishnetCountry? = null,
    val position: FishnetPosition? = null,
    val primarypositiontype: String? = null,
    val primaryposition: PrimaryPosition? = null,
    val haslogo: Boolean? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val birthcountry: FishnetCountry? = null,
    val _foot: String? = null,
    val foot: String? = null,
    val birthplace: String? = null,
    val twitter: String? = null,
    val facebook: String? = null,
    val youtube: String? = null,
    val marketvalue: Long? = null,
    val membersince: FishnetDateTime? = null,

    val shirtnumber: String? = null,

    val _battinghand: String? = null,
    val battinghand: String? = null,

    val _throwinghand: String? = null,
    val throwinghand: String? = null,

    val birthstate: String? = null,
    val careers: List<Career>? = null,
    val college: String? = null,
    val colleges: List<College>? = null,
    val debut: FishnetDateTime? = null,
    val draftpick: Int? = null,
    val draftround: Int? = null,
    val draftteam: FishnetTeam? = null,
    val draftyear: Int? = null,
    val highschool: String? = null,
    val ldestatus: String? = null,
    val rosterstatus: String? = null,
    val minutesplayed: Int? = null,
    val experience: Int? = null,
    val role: FishnetRole? = null,
    val stats: Map<String, JsonElement>? = null,
    val sex: String? = null,
    val uniqueteamid: Long? = null,
    val uniqueteamids: List<Long>? = null,

    )
  
{

    // Every property is required and has no default, so a career entry missing any key makes the
    // whole player fail to decode.
    @Serializable
    data class Career(
        val _doc: String,
        val _playerid: Long,
        val _utid: Long,
        val firstseason: FishnetSeason,
        val lastseason: FishnetSeason,
        val seasonsplayed: Int
    )
    // Like Career, all four keys must be present, or decoding the enclosing player fails.
    @Serializable
    data class College(
        val _doc: String,
        val _id: Long,
        val mostrecent: Boolean,
        val name: String
    )
}
