/*
 * Builds a content table from a DTO whose fields must be content table fields, mapping each listed
 * page to an entry with a logo, icon, title, link type and action. Missing strings become empty
 * strings, a missing id becomes 0, and a missing page list gives no entries. Each entry's action
 * comes from getProperAction, which chooses between opening a browser and selecting a menu item.
 */
package ag.srdxp.domain.content.contenttable

import ag.srdxp.core.data.entities.ContentElementContentTableFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.common.OpenLinkInBrowser
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.teaser.Teaser

class DefaultContentTableDTOMapper(
    buildImageUseCase: BuildImageUseCase,
    completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
    formatDateUseCase: FormatDateUseCase,
    contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultContentTableContent>(
    buildImageUseCase,
    completeVideoConfigUrlUseCase,
    formatDateUseCase,
    contentMapperFactory
) {

    private fun getProperAction(slug: String, link: String, href: String, linkType: String, appPageSettings: String): Action {
        // for external type (and href which starts with https://) open link in the browser

        if (linkType == "external" && href.isNotEmpty() && href.startsWith("https://")) {
            return OpenLinkInBrowser(
                0L,
                href
            )
        } else {
            return MenuItemSelected(
                0L,
                Slug(slug),
                link,
                linkType,
                false,
                appPageSettings
            )
        }
    }

    override fun toTeaser(content: PageContentDTO<*>): Teaser? = null

    override fun toContent(isRoot: Boolean, sourcePageSlug: Slug, content: PageContentDTO<*>): DefaultContentTableContent {
        // The cast throws when fields is null or holds another type, so this mapper must only
        // receive content table DTOs.
        return (content.fields as ContentElementContentTableFieldsDTO).let { fields ->
            DefaultContentTableContent(
                id = content.id ?: 0,
                type = mapContentElementType(content.type),
                isRoot = isRoot,
                slug = Slug(content.slug),
                title = fields.name ?: "",
                entries = fields.pages?.map {
                    // The logo is built through buildImageUseCase. The raw link type is stored
                    // both on the entry and inside its action.
                    ContentTableEntry(
                        logo = buildImageUseCase(it.logo),
                        icon = it.icon ?: "",
                        title = it.frontendName ?: "",
                        linkType = it.linkType ?: "",
                        action = getProperAction(it.slug ?: "", it.link ?: "", it.href ?: "", it.linkType ?: "", it.appPageSettings ?: "")
                    )
                } ?: emptyList()
            )
        }
    }

}
