/*
 * Describes a round: its number, three names and optional first and last match dates, for
 * kotlinx.serialization.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetDateTime

/**
 * The dates default to null, so input without them still decodes.
 */
@Serializable
data class Round(
    val cuproundnumber: Int,
    val name: String,
    val shortname: String,
    val longname: String,
    val firstmatchdate: FishnetDateTime? = null,
    val lastmatchdate: FishnetDateTime? = null,
)
