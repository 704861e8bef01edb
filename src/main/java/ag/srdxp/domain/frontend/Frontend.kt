/*
 * Groups frontend settings such as logos, the pages that show a logo, welcome data and social
 * links; every field has a default, so an instance can be built without arguments.
 */
package ag.srdxp.domain.frontend

import ag.srdxp.domain.common.Slug

data class Frontend(
    val homePageSlug: Slug? = null,
    val pagesShowingLogo: List<Slug> = emptyList(),
    val darkToolbarLogo: String? = null,
    val defaultToolbarLogo: String? = null,
    val welcome: Welcome = Welcome(),
    val socialMediaLinkList: List<SocialMediaLink> = emptyList(),
    val updateVersions: List<UpdateVersion> = emptyList()
)
