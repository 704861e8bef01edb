/*
 * Serializable round record; _doc, _id and name must appear in decoded input, and the other fields
 * become null when missing.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class Roundname(
    val _doc: String,
    val _id: Long,
    val cuproundnumber: String? = null,
    val displaynumber: String? = null,
    val name: String,
    val shortname: String? = null,
    val statisticssortorder: Int? = null
)
