package ag.srdxp.core.data.entities

/**
 * A CMS page: its root content element, its layout and style, and its child navigation items.
 */
data class PageDTO(
    val slug: String? = null,
    val title: String? = null,
    val content: PageContentDTO<*>? = null,
    val pageLayout: String? = null,
    val pageStyle: String? = null,
    val children: List<MenuItemDTO>? = null,
    val appSettings: AppSettingsDTO? = null,
    val loadAsWebView: Boolean? = null,
    val appPageSettings: String? = null,
)
