/*
 * Holds one stage event as decoded by kotlinx.serialization, which uses the property names as keys
 * because no other names are given, so underscored names such as _id and _doc match those keys
 * directly. The type nests itself through stages and children, so a single decode can walk a whole
 * tour of stages down to its leaves.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetCompetitor
import ag.obraria.sdk.model.internal.FishnetCountry
import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetMetaInfo
import ag.obraria.sdk.model.internal.FishnetSport
import ag.obraria.sdk.model.internal.FishnetStadium
import ag.obraria.sdk.model.internal.FishnetStageTour
import ag.obraria.sdk.model.internal.FishnetStatus

import kotlinx.serialization.Serializable

/**
 * Only _id and name lack defaults, so decoding fails when either key is missing, while every other
 * absent key becomes null. In JSON the stages map keys arrive as strings and are parsed into Long.
 */
@Serializable
data class FishnetStageEvent(
    val abbr: String? = null,
    val country: FishnetCountry? = null,
    val _doc: String? = null,
    val enddate: FishnetDateTime? = null,
    val _id: Long,
    val type: String? = null,
    val name: String,
    val parent: FishnetStageTour? = null,
    val parentsport: FishnetSport? = null,
    val podium: List<FishnetCompetitor>? = null,
    val realcategory: FishnetCategory? = null,
    val seasonstageid: Long? = null,

    val departure_city: FishnetMetaInfo? = null,
    val arrival_city: FishnetMetaInfo? = null,

    val sport: FishnetSport? = null,
    val stadium: FishnetStadium? = null,
    val stages: Map<Long, FishnetStageEvent>? = null,
    val startdate: FishnetDateTime? = null,
    val _dt: FishnetDateTime? = null,
    val status: FishnetStatus? = null,
    val distance: FishnetMetaInfo? = null,
    val classification: FishnetMetaInfo? = null,
    val status_specific: FishnetStatus? = null,
    val laps: FishnetLaps? = null,
    val laps_completed: FishnetLaps? = null,
    val team_podium: List<FishnetCompetitor>? = null,
    val team_winner: FishnetCompetitor? = null,
    val uid: Long? = null,
    val virtual: Boolean? = null,
    val winner: FishnetCompetitor? = null,
    val competitors: List<FishnetCompetitor>? = null,
    val children: List<FishnetStageEvent>? = null,
)
