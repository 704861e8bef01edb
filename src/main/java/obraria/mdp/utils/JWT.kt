package obraria.mdp.utils

import korlibs.time.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class JWT(
    val sub: String? = null,
    val iat: Long,
    val exp: Long,
    val iss: String,
    val platform: String,
    val app: String,
    val user: String,
    val settingsHash: String
) {
    // The token counts as expired 10 seconds before its exp claim (seconds since epoch)
    fun isExpired(currentTime: DateTime): Boolean {
        // Integer division drops the milliseconds; with exp 1000 this returns true from second 991
        // onward.
        return currentTime.unixMillisLong / 1000 > (this.exp - 10)
    }
}
