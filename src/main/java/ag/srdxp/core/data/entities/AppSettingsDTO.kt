/*
 * App settings where Gson maps the JSON key loadAsWebview onto loadAsWebView; other keys match
 * their property names.
 */
package ag.srdxp.core.data.entities

import com.google.gson.annotations.SerializedName

data class AppSettingsDTO(
    @SerializedName("loadAsWebview")
    val loadAsWebView: Boolean? = null,
    val nativeAppIdentifier: String? = null,
    val appPageSettings: String? = null,
)
