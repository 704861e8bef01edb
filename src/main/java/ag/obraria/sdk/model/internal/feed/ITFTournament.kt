/*
 * Maps one tournament record from a feed into a serializable data class.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.internal.Ground

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any underscore field is missing; absent optional fields become null, and dates
 * stay unparsed strings.
 */
@Serializable
data class ITFTournament(
    val _doc: String,
    val _id: Long,
    val _sid: Long,
    val _rcid: Long,
    val _tid: Long,
    val name: String? = null,
    val itfid: String? = null,
    val itfstartdate: String? = null,
    val itfenddate: String? = null,
    val itfname: String? = null,
    val ground: Ground? = null,
    val tennisinfo: FishnetTournament.TennisInfo? = null,
)
