/*
 * Groups front-end settings that all default to null, nesting a HomePageDTO and a nullable list of
 * SocialMediaItemDTO entries.
 */
package ag.srdxp.core.data.entities

data class FrontendDTO(
    val name: String? = null,
    val url: String? = null,
    val homepage: HomePageDTO? = null,
    val logo: String? = null,
    val socialMedia: List<SocialMediaItemDTO>? = null,
    val welcomeMessage: String? = null,
    val welcomeScreenBackgroundImage: String? = null,
    val welcomeScreenButtonMessage: String? = null,
    val mobileUpdateCheck: String? = null
)
