/*
 * Holds one social media entry: a display name paired with its link.
 */
package ag.srdxp.domain.frontend

data class SocialMediaLink(
    val name: String,
    val link: String,
)
