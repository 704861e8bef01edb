/*
 * Pairs a contest id with optional contest details for serialization.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Serializable

/**
 * Missing details decode as null, but contestId must be present.
 */
@Serializable
data class ContestIdDetailsResponse(
	val contestId: Long,
	val contestDetailsResponse: ContestDetailsResponse? = null
)
