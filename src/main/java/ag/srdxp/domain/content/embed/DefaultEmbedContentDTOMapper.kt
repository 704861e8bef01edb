/*
 * Maps a page-content DTO to an embed content value by reading its fields as embed fields and
 * falling back to defaults for anything missing. The embed markup is rewritten for Instagram
 * before it is stored.
 */
package ag.srdxp.domain.content.embed

import ag.srdxp.core.data.entities.ContentElementEmbedFieldsDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.FormatDateUseCase
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentDTOMapper
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.teaser.Teaser

class DefaultEmbedContentDTOMapper(
        buildImageUseCase: BuildImageUseCase,
        completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
        formatDateUseCase: FormatDateUseCase,
        contentMapperFactory: ContentDTOMapperFactory
) : ContentDTOMapper<DefaultEmbedContent>(buildImageUseCase, completeVideoConfigUrlUseCase, formatDateUseCase, contentMapperFactory) {

    /**
     * Always null, so embed elements never produce a teaser.
     */
    override fun toTeaser(content: PageContentDTO<*>): Teaser? {
        return null
    }

    override fun toContent(isRoot: Boolean, sourcePageSlug: Slug, content: PageContentDTO<*>): DefaultEmbedContent {
        // A safe cast: if fields is null or another DTO type, embedFields is null and title, body
        // and ssoEnabled become "", "" and false.
        val embedFields = content.fields as? ContentElementEmbedFieldsDTO

        // A missing id becomes 0, and the type string comes from mapContentElementType rather than
        // straight from the DTO.
        return DefaultEmbedContent(
                id = content.id ?: 0,
                type = mapContentElementType(content.type),
                isRoot = isRoot,
                title = embedFields?.altTitle ?: "",
                body = adaptEmbedCode(embedFields?.embedCode ?: ""),
                slug = Slug(content.slug),
                ssoEnabled = embedFields?.enableSSO ?: false
        )
    }

    // Instagram embeds use protocol-relative URLs; make them explicit https
    private fun adaptEmbedCode(code: String) =
            if (code.contains("class=\"instagram-media\""))
                code.replace("\"//www.instagram", "\"https://www.instagram")
            else
                code

}
