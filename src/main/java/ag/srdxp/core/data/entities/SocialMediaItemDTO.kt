/*
 * One social media entry; name and link default to empty strings.
 */
package ag.srdxp.core.data.entities

data class SocialMediaItemDTO(
    val name: String = "",
    val link: String = "",
)
