/*
 * Maps lists of page content DTOs by asking the factory for a mapper for each element, and drops
 * any element whose mapper returns null.
 */
@file:JvmName("ContentDTOMapperKt")

package ag.srdxp.domain.content

import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.teaser.Teaser

/**
 * Every element gets the same isRoot flag and slug.
 */
internal fun List<PageContentDTO<*>>.toContentList(
    isRoot: Boolean,
    sourcePageSlug: Slug,
    contentMapperFactory: ContentDTOMapperFactory
) = mapNotNull { contentMapperFactory.getByContentDTO(it).toContent(isRoot, sourcePageSlug, it) }

fun List<PageContentDTO<*>>.toTeaserList(
    contentMapperFactory: ContentDTOMapperFactory
) = mapNotNull { contentMapperFactory.getByContentDTO(it).toTeaser(it) }
