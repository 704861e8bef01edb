/*
 * Picks the renderer for a piece of content by its concrete type and draws it with the given
 * interactions. Each renderer comes from a composition local, so whatever provider sits above this
 * call decides how each content type looks. All locals are read first, then a type check hands the
 * content to the single matching renderer. DefaultContentComponent is a thin entry point that
 * fixes the interactions type to ContentInteractions.
 */
package ag.srdxp.content

import ag.srdxp.content.element.article.LocalDxpArticleContentComposition
import ag.srdxp.content.element.container.LocalDxpContainerContentComposition
import ag.srdxp.content.element.contenttable.LocalDxpContentTableComposition
import ag.srdxp.content.element.embed.LocalDxpEmbedContentComposition
import ag.srdxp.content.element.footer.LocalDxpFooterContentComposition
import ag.srdxp.content.element.hero.LocalDxpHeroContentComposition
import ag.srdxp.content.element.image.LocalDxpImageContentComposition
import ag.srdxp.content.element.imagegallery.LocalDxpImageGalleryContentComposition
import ag.srdxp.content.element.list.LocalDxpImageListContentComposition
import ag.srdxp.content.element.list.LocalDxpNewsListContentComposition
import ag.srdxp.content.element.list.LocalDxpVideoListContentComposition
import ag.srdxp.content.element.player.LocalDxpPlayerContentComposition
import ag.srdxp.content.element.sponsor.LocalDxpSponsorContentComposition
import ag.srdxp.content.element.text.LocalDxpTextContentComposition
import ag.srdxp.content.element.widget.LocalDxpWidgetContentComposition
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.article.ArticleContent
import ag.srdxp.domain.content.container.ContainerContent
import ag.srdxp.domain.content.contenttable.ContentTableContent
import ag.srdxp.domain.content.embed.EmbedContent
import ag.srdxp.domain.content.footer.FooterContent
import ag.srdxp.domain.content.hero.HeroContent
import ag.srdxp.domain.content.image.ImageContent
import ag.srdxp.domain.content.imagegallery.ImageGalleryContent
import ag.srdxp.domain.content.list.imagelist.ImageListContent
import ag.srdxp.domain.content.list.newslist.NewsListContent
import ag.srdxp.domain.content.list.videolist.VideoListContent
import ag.srdxp.domain.content.player.PlayerContent
import ag.srdxp.domain.content.sponsor.SponsorContent
import ag.srdxp.domain.content.text.TextContent
import ag.srdxp.domain.content.widget.WidgetContent

import androidx.compose.runtime.Composable

/**
 * The Interactions type parameter lets callers pass a more specific interactions subtype, which is
 * forwarded unchanged to whichever renderer is chosen.
 */
@Composable
fun <Interactions : ContentInteractions> ContentComponent(
    content: Content,
    interactions: Interactions
) {
    // Every composition local is read on each call, whichever branch runs, so the set of locals
    // this function reads does not change with the content type.
    val heroComposition = LocalDxpHeroContentComposition.current
    val articleComposition = LocalDxpArticleContentComposition.current
    val containerComposition = LocalDxpContainerContentComposition.current
    val contentTableComposition = LocalDxpContentTableComposition.current
    // The three list compositions are invoked through safe calls below, so when one of them is
    // null the matching list content draws nothing instead of failing.
    val imageListComposition = LocalDxpImageListContentComposition.current
    val newsListComposition = LocalDxpNewsListContentComposition.current
    val videoListComposition = LocalDxpVideoListContentComposition.current
    val textComposition = LocalDxpTextContentComposition.current
    val footerComposition = LocalDxpFooterContentComposition.current
    // The widget renderer is a method named ContentComponent called on this composition object,
    // not a recursive call to the top-level function here.
    val widgetComposition = LocalDxpWidgetContentComposition.current
    val playerComposition = LocalDxpPlayerContentComposition.current
    val imageComposition = LocalDxpImageContentComposition.current
    val imageGalleryComposition = LocalDxpImageGalleryContentComposition.current
    val sponsorComposition = LocalDxpSponsorContentComposition.current
    val embedComposition = LocalDxpEmbedContentComposition.current
    // The when is a statement with no else branch, so content whose type matches none of these
    // checks produces no UI. Checks run top to bottom and the first match wins, which matters only
    // if one content object satisfies more than one of these types.
    when (content) {
        is ArticleContent -> { articleComposition.ArticleComponent(content = content, interactions = interactions) }
        is ContainerContent -> { containerComposition.ContentContainerComponent(content = content, interactions = interactions) }
        is ImageContent -> { imageComposition.ImageComponent(content = content, interactions = interactions) }
        is TextContent -> { textComposition.TextComponent(content = content, interactions = interactions) }
        is HeroContent -> { heroComposition.HeroComponent(content = content, interactions = interactions) }
        is ImageListContent -> { imageListComposition?.ListComponent(content = content, interactions = interactions) }
        is VideoListContent -> { videoListComposition?.ListComponent(content = content, interactions = interactions) }
        is NewsListContent -> { newsListComposition?.ListComponent(content = content, interactions = interactions) }
        is ImageGalleryContent -> { imageGalleryComposition.ImageGalleryComponent(content = content, interactions = interactions) }
        is PlayerContent -> { playerComposition.PlayerComponent(content = content, interactions = interactions) }
        is EmbedContent -> { embedComposition.EmbedComponent(content = content, interactions = interactions) }
        is ContentTableContent -> { contentTableComposition.ContentTableComponent(content = content, interactions = interactions) }
        is SponsorContent -> { sponsorComposition.SponsorComponent(content = content, interactions = interactions) }
        is FooterContent -> { footerComposition.FooterComponent(content = content, interactions = interactions) }
        is WidgetContent -> { widgetComposition.ContentComponent(content = content, interactions = interactions) }
    }
}

/**
 * Interactions is inferred as ContentInteractions itself, so callers get a plain, non-generic
 * signature.
 */
@Composable
fun DefaultContentComponent(
    content: Content,
    interactions: ContentInteractions
) {
    ContentComponent(
        content = content,
        interactions = interactions
    )
}
