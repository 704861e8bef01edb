package ag.srdxp.core.data.entities

/**
 * One content element of a CMS page, as PageContentDeserializer builds it. fields holds the
 * type-specific DTO chosen through the content type map; filtersJson keeps the whole element as
 * JSON text.
 */
data class PageContentDTO<T>(
    val type: String? = null,
    val id: Int? = null,
    val updatedAt: String? = null,
    val publishedAt: String? = null,
    val language: String? = null,
    val childContent: List<PageContentDTO<*>>? = null,
    val fields: T? = null,
    val slug: String? = null,
    val category: CategoryDTO? = null,
    val relatedContent: List<PageContentDTO<*>>? = null,
    val rtl: Boolean? = null,
    val filtersJson: String? = null,
    val tags: List<TagDTO>? = null,
) {
    /** The deserializer already puts the UTC publish time here where the CMS sends one. */
    val publishAtUTC: String? get() = publishedAt
    val publishAt: String? get() = publishedAt
    val isRtl: Boolean? get() = rtl
    /** The element as raw JSON text. */
    val raw: String? get() = filtersJson
}
