/*
 * Holds one push message's data: the sport and match ids plus a localization key and its format
 * arguments.
 */
package ag.obraria.android.livescore.notifications.firebase

import com.google.gson.annotations.SerializedName

class NotificationPayload(
    @SerializedName("sportId")
    val sportId: Long,
    @SerializedName("matchId")
    val matchId: Long,
    @SerializedName("loc-key")
    val key: String? = null,
    @SerializedName("loc-args")
    val args: Array<String>
)
