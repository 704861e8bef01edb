/*
 * Maps the content type names that the CMS writes into an element's type field to the DTO classes
 * its fields object is decoded into. Each of the sixteen element kinds is reachable under two
 * keys, a short alias kept as a public constant and a backslash-separated legacy class path, and
 * both keys point at the same DTO class. The merged map exposed as types is what SRDxpApiBuilder
 * passes on by default, down through SRDxpGson to PageContentDeserializer, with any customTypes
 * layered on top.
 */
package ag.srdxp.core.data.apiclient.deserializers

import ag.srdxp.core.data.entities.ContentElementArticleFieldsDTO
import ag.srdxp.core.data.entities.ContentElementContainerFieldsDTO
import ag.srdxp.core.data.entities.ContentElementContentTableFieldsDTO
import ag.srdxp.core.data.entities.ContentElementCountdownFieldsDTO
import ag.srdxp.core.data.entities.ContentElementEmbedFieldsDTO
import ag.srdxp.core.data.entities.ContentElementHeroFieldsDTO
import ag.srdxp.core.data.entities.ContentElementImageFieldsDTO
import ag.srdxp.core.data.entities.ContentElementImageGalleryFieldsDTO
import ag.srdxp.core.data.entities.ContentElementImageListFieldsDTO
import ag.srdxp.core.data.entities.ContentElementLinkFieldsDTO
import ag.srdxp.core.data.entities.ContentElementNewsListFieldsDTO
import ag.srdxp.core.data.entities.ContentElementSponsorSectionFieldsDTO
import ag.srdxp.core.data.entities.ContentElementSportsWidgetFieldsDTO
import ag.srdxp.core.data.entities.ContentElementTextFieldsDTO
import ag.srdxp.core.data.entities.ContentElementVideoFieldsDTO
import ag.srdxp.core.data.entities.ContentElementVideoListFieldsDTO

/**
 * The map of the standard native SRDxp content types (old and new)
 *
 * @param customTypes - additional content type provided by the concrete implementation
 */
class CmsContentTypes(customTypes: Map<String, Class<*>> = emptyMap()) {
    /**
     * The aliases are compile-time constants, so callers can name a built-in key without creating
     * an instance, for instance when overriding it through customTypes.
     */
    companion object {

        const val containerAlias = "container"
        const val countdownAlias = "countdown"
        const val heroAlias = "hero"
        const val textAlias = "text"
        const val imageAlias = "image"
        /**
         * Aliases for multi-word kinds are hyphenated lower case, such as news-list and
         * image-gallery.
         */
        const val newsListAlias = "news-list"
        const val videoListAlias = "video-list"
        const val imageListAlias = "image-list"
        const val videoAlias = "video"
        const val linkAlias = "link"
        const val sportWidgetAlias = "sport-widget"
        const val articleAlias = "article"
        const val imageGalleryAlias = "image-gallery"
        const val embedAlias = "embed"
        /**
         * Keys are matched exactly and case-sensitively, and the table alias is the bare word
         * table rather than content-table.
         */
        const val contentTableAlias = "table"
        const val sponsorSectionAlias = "sponsor-section"
    }

    /**
     * Legacy keys are full class paths. The doubled backslashes are Kotlin escapes, so at runtime
     * the key is Cms\ContentElement\Models\Container\ContentElementContainer with single
     * backslashes.
     */
    @Deprecated("")
    private val containerAliasLegacy = "Cms\\ContentElement\\Models\\Container\\ContentElementContainer"

    @Deprecated("")
    private val countdownAliasLegacy = "Cms\\ContentElement\\Models\\ContentElementCountdown"

    @Deprecated("")
    private val heroAliasLegacy = "Cms\\ContentElement\\Models\\ContentElementHero"

    @Deprecated("")
    private val textAliasLegacy = "Cms\\ContentElement\\Models\\ContentElementText"

    @Deprecated("")
    private val imageAliasLegacy = "Cms\\ContentElement\\Models\\ContentElementImage"

    @Deprecated("")
    private val newsListAliasLegacy = "Cms\\ContentElement\\Models\\ContentElementNewsList"

    /**
     * The video and video list keys sit under the Videos namespace and the sponsor section under
     * Sponsors, so each key must carry its own namespace to resolve.
     */
    @Deprecated("")
    private val matchingVideoListTypes = "Cms\\Videos\\Models\\ContentElementVideoList"

    @Deprecated("")
    private val matchingImageListTypes = "Cms\\ContentElement\\Models\\ContentElementImageList"

    @Deprecated("")
    private val matchingVideoTypes = "Cms\\Videos\\Models\\ContentElementVideo"

    @Deprecated("")
    private val matchingLinkTypes = "Cms\\ContentElement\\Models\\ContentElementLink"

    @Deprecated("")
    private val matchingSportsWidgetTypes = "Cms\\ContentElement\\Models\\ContentElementSportWidget"

    /**
     * The article key ends in ContentArticle, without the Element part that the other legacy names
     * carry.
     */
    @Deprecated("")
    private val matchingArticleTypes = "Cms\\ContentElement\\Models\\ContentArticle"

    @Deprecated("")
    private val matchingImageGalleryTypes = "Cms\\ContentElement\\Models\\ContentElementImageGallery"

    @Deprecated("")
    private val matchingEmbedTypes = "Cms\\ContentElement\\Models\\ContentElementEmbed"

    @Deprecated("")
    private val matchingContentTableTypes = "Cms\\ContentElement\\Models\\ContentElementContentTable"

    @Deprecated("")
    private val matchingSponsorSectionTypes = "Cms\\Sponsors\\Models\\ContentElementSponsorSection"

    /**
     * No legacy key equals a short alias, so all 32 pairs survive mapOf. Any type outside the
     * final map is decoded as Any by PageContentDeserializer.
     */
    private val typeClassMap = mapOf(
        containerAliasLegacy to ContentElementContainerFieldsDTO::class.java,
        countdownAliasLegacy to ContentElementCountdownFieldsDTO::class.java,
        heroAliasLegacy to ContentElementHeroFieldsDTO::class.java,
        textAliasLegacy to ContentElementTextFieldsDTO::class.java,
        imageAliasLegacy to ContentElementImageFieldsDTO::class.java,
        newsListAliasLegacy to ContentElementNewsListFieldsDTO::class.java,
        matchingVideoListTypes to ContentElementVideoListFieldsDTO::class.java,
        matchingImageListTypes to ContentElementImageListFieldsDTO::class.java,
        matchingVideoTypes to ContentElementVideoFieldsDTO::class.java,
        matchingLinkTypes to ContentElementLinkFieldsDTO::class.java,
        matchingSportsWidgetTypes to ContentElementSportsWidgetFieldsDTO::class.java,
        matchingArticleTypes to ContentElementArticleFieldsDTO::class.java,
        matchingImageGalleryTypes to ContentElementImageGalleryFieldsDTO::class.java,
        matchingEmbedTypes to ContentElementEmbedFieldsDTO::class.java,
        matchingContentTableTypes to ContentElementContentTableFieldsDTO::class.java,
        matchingSponsorSectionTypes to ContentElementSponsorSectionFieldsDTO::class.java,
        containerAlias to ContentElementContainerFieldsDTO::class.java,
        countdownAlias to ContentElementCountdownFieldsDTO::class.java,
        heroAlias to ContentElementHeroFieldsDTO::class.java,
        textAlias to ContentElementTextFieldsDTO::class.java,
        imageAlias to ContentElementImageFieldsDTO::class.java,
        newsListAlias to ContentElementNewsListFieldsDTO::class.java,
        videoListAlias to ContentElementVideoListFieldsDTO::class.java,
        imageListAlias to ContentElementImageListFieldsDTO::class.java,
        videoAlias to ContentElementVideoFieldsDTO::class.java,
        linkAlias to ContentElementLinkFieldsDTO::class.java,
        sportWidgetAlias to ContentElementSportsWidgetFieldsDTO::class.java,
        articleAlias to ContentElementArticleFieldsDTO::class.java,
        imageGalleryAlias to ContentElementImageGalleryFieldsDTO::class.java,
        embedAlias to ContentElementEmbedFieldsDTO::class.java,
        contentTableAlias to ContentElementContentTableFieldsDTO::class.java,
        sponsorSectionAlias to ContentElementSponsorSectionFieldsDTO::class.java,
    )

    /**
     * plus lets customTypes win on a shared key, so a caller can replace a built-in class. For
     * example, passing mapOf("text" to MyText::class.java) makes text resolve to MyText, while the
     * legacy ContentElementText path still gives ContentElementTextFieldsDTO. The result is a new
     * read-only map, and typeClassMap is left as it was.
     */
    val types: Map<String, Class<*>> = typeClassMap.plus(customTypes)

}
