/*
 * A sponsor package: an optional logo and a URL defaulting to empty.
 */
package ag.srdxp.core.data.entities

data class SponsorPackageDTO(
    val partnerPageLogo: String? = null,
    val url: String = "",
)
