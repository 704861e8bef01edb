/*
 * Gson model of one navigation page entry; every field is nullable, so missing JSON keys leave
 * nulls, and snake_case keys such as lang_code map through @SerializedName.
 */
package ag.srdxp.core.data.entities

import com.google.gson.annotations.SerializedName

/**
 * Only appPageSettings has a default, so Kotlin callers may omit it.
 */
data class ContentTablePageDefinitionDTO(
    val logo: String?,
    val name: String?,
    val slug: String?,
    val order: Int?,
    val status: String?,
    @SerializedName(value = "lang_code")
    val langCode: String?,
    val parentId: Int?,
    @SerializedName(value = "page_status")
    val pageStatus: Boolean?,
    val frontendName: String?,
    val language: String?,
    @SerializedName(value = "navigationtree_id")
    val navigationTreeId: Int?,
    @SerializedName(value = "link_type")
    val linkType: String?,
    val link: String?,
    val icon: String?,
    val href: String?,
    val appPageSettings: String? = null
)
