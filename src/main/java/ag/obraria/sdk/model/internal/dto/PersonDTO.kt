/*
 * Holds one person's profile for kotlinx serialization; id must be supplied and every other field
 * defaults to null when absent, except hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class PersonDTO(
    val id: Long,
    val name: String? = null,
    val fullName: String? = null,
    val nationalityCountryId: Long? = null,
    val birthDate: Long? = null,
    val gender: String? = null,
    val nickname: String? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val hand: String? = null,
    @Deprecated("Person can have multiple types.")
    val type: Int? = null,
    @Deprecated("Person can have multiple types.")
    val subType: String? = null,
    @Required
    val hash: Int? = 0
)
