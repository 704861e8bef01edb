/*
 * Gson model for one entry with names, ids and a team name; @Keep shields it from code shrinking
 * so reflection still finds the SerializedName-mapped fields.
 */
package ag.obraria.android.livescore.ui.statistics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class InnerData(
    @SerializedName("firstname")
    val firstname: String?,
    @SerializedName("lastname")
    val lastname: String?,
    @SerializedName("_sid")
    val sid: Long?,
    @SerializedName("fmpID")
    val fmpID: Int?,
    @SerializedName("_sid_team")
    val sid_team: Int?,
    @SerializedName("teamName")
    val teamName: String,
)
