/*
 * Serializable reply with feed config, access token and change flag; appSettings and
 * serverTimestamp become null when missing.
 */
package ag.obraria.mdp

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class MDPResponse(
    val feedConfig: MDPSettings,
    val appSettings: JsonObject? = null,
    val accessToken: String,
    val settingsChanged: Boolean,
    val serverTimestamp: Long? = null
)
