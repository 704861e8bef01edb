/*
 * Gson model of file metadata; its JSON keys are capitalized and may contain spaces, as "Alt
 * Title".
 */
package ag.srdxp.core.data.entities

import com.google.gson.annotations.SerializedName

data class FileDataDTO(
    @SerializedName("Caption")
    val caption: String?,
    @SerializedName("Alt Title")
    val altTitle: String?,
    @SerializedName("Copyright")
    val copyright: String?
)
