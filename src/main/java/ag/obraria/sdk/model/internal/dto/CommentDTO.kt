package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Only id and hash must be in the payload; missing fields decode as null.
 */
@Serializable
data class CommentDTO(
	val id: Long,
	val message: String? = null,
	val eventId: Long? = null,
	val matchId: Long? = null,
	val isFunFact: Boolean? = null,
	// Must be present in the payload even though the constructor defaults it
	@Required
	val hash: Int? = 0
)
