/*
 * Holds a page logo as a default URL, an optional dark URL and an optional integer resource path.
 */
package ag.srdxp.domain.page.entity

data class PageLogo(
    val defaultLogoUrl: String = "",
    val darkLogoUrl: String? = null,
    val resourcePath: Int? = null
)
