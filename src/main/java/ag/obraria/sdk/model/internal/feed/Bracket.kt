/*
 * Serializable holder for one bracket's numeric identifier, read from the `_id` key.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class Bracket(
    val _id: Long
)
