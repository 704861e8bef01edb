/*
 * Holds sponsor section element data; these fields have no defaults, so a caller must pass all
 * three, though each may be null.
 */
package ag.srdxp.core.data.entities

data class ContentElementSponsorSectionFieldsDTO(
    val id: String?,
    val name: String?,
    val sponsorPackages: List<SponsorPackageDTO>?,
)
