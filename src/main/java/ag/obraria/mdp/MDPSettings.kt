/*
 * Serializable feed settings: a required admin config, with optional raw app JSON and playback
 * timestamp.
 */
package ag.obraria.mdp

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class MDPSettings(
    val admin: FeedConfig,
    val app: JsonObject? = null,
    val playbackTimestamp: Long? = null
)
