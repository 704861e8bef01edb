package ag.srdxp.core.data.entities

/**
 * One navigation entry; linkType is "internal", "external" or "none".
 */
data class MenuItemDTO(
    val title: String? = null,
    val slug: String? = null,
    val children: List<MenuItemDTO>? = null,
    val linkType: String? = null,
    val link: String? = null,
    val icon: String? = null,
    val appSettings: AppSettingsDTO? = null,
    val appPageSettings: String? = null,
)
