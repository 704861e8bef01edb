package ag.srdxp.core.data.entities

/**
 * linkType is "external", "internal_content" or "internal_page".
 */
data class ContentElementImageFieldsDTO(
    val id: String? = null,
    val altTitle: String? = null,
    val image: String? = null,
    val url: String? = null,
    val linkType: String? = null,
    val linkedNavigation: LinkedNavigation? = null,
    val linkedContent: LinkedContent? = null,
)
