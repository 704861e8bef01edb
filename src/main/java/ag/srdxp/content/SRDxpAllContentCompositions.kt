/*
 * Bundles one composition object for each kind of content element into a single holder that
 * callers can pass around as one value. Every constructor parameter has its own default instance,
 * so a caller overrides only the slots it wants to change and the rest use the default
 * implementations. The companion object adds two ready-made sets. One matches the constructor
 * defaults. The other passes darkTheme = null to several compositions. The holder keeps no other
 * state and needs no call order, and its properties are read-only vals fixed at construction.
 */
package ag.srdxp.content

import ag.srdxp.content.element.article.SRDxpArticleContentComposition
import ag.srdxp.content.element.article.defaultimpl.DefaultArticleContentComposition
import ag.srdxp.content.element.container.DefaultContainerComposition
import ag.srdxp.content.element.container.SRDxpContainerContentComposition
import ag.srdxp.content.element.contenttable.SRDxpContentTableContentComposition
import ag.srdxp.content.element.contenttable.defaultimpl.DefaultContentTableContentComposition
import ag.srdxp.content.element.embed.DefaultEmbedContentComposition
import ag.srdxp.content.element.embed.SRDxpEmbedContentComposition
import ag.srdxp.content.element.footer.SRDxpFooterContentComposition
import ag.srdxp.content.element.footer.defaultimpl.DefaultFooterContentComposition
import ag.srdxp.content.element.hero.SRDxpHeroContentComposition
import ag.srdxp.content.element.hero.defaultimpl.DefaultHeroContentComposition
import ag.srdxp.content.element.image.SRDxpImageContentComposition
import ag.srdxp.content.element.image.defaultimpl.DefaultImageComposition
import ag.srdxp.content.element.imagegallery.SRDxpImageGalleryContentComposition
import ag.srdxp.content.element.imagegallery.defaultimpl.DefaultImageGalleryComposition
import ag.srdxp.content.element.list.SRDxpListContentComposition
import ag.srdxp.content.element.list.defaultimpl.DefaultListContentComposition
import ag.srdxp.content.element.player.SRDxpPlayerContentComposition
import ag.srdxp.content.element.player.defaultimpl.DefaultPlayerComposition
import ag.srdxp.content.element.sponsor.SRDxpSponsorContentComposition
import ag.srdxp.content.element.sponsor.defaultimpl.DefaultSponsorComposition
import ag.srdxp.content.element.text.SRDxpTextContentComposition
import ag.srdxp.content.element.text.defaultimpl.DefaultTextContentComposition
import ag.srdxp.content.element.widget.SRDxpWidgetContentComposition
import ag.srdxp.content.element.widget.defaultimpl.DefaultWidgetContentComposition

/**
 * Image, news and video lists share the list composition type but have separate parameters and
 * separate default instances. One list style can therefore be replaced, for example
 * newsListContentCompositions = a custom SRDxpListContentComposition, while the other two keep
 * DefaultListContentComposition(). Kotlin evaluates default arguments on each constructor call, so
 * every new holder gets its own default objects instead of sharing them with other holders.
 */
class SRDxpAllContentCompositions(
    val embedContentComposition: SRDxpEmbedContentComposition = DefaultEmbedContentComposition(),
    val containerContentComposition: SRDxpContainerContentComposition = DefaultContainerComposition(),
    val imageListContentCompositions: SRDxpListContentComposition = DefaultListContentComposition(),
    val newsListContentCompositions: SRDxpListContentComposition = DefaultListContentComposition(),
    val videoListContentCompositions: SRDxpListContentComposition = DefaultListContentComposition(),
    val heroContentCompositions: SRDxpHeroContentComposition = DefaultHeroContentComposition(),
    val articleContentCompositions: SRDxpArticleContentComposition = DefaultArticleContentComposition(),
    val contentTableContentCompositions: SRDxpContentTableContentComposition = DefaultContentTableContentComposition(),
    val textContentComposition: SRDxpTextContentComposition = DefaultTextContentComposition(),
    val footerContentComposition: SRDxpFooterContentComposition = DefaultFooterContentComposition(),
    val widgetContentComposition: SRDxpWidgetContentComposition = DefaultWidgetContentComposition(),
    val playerContentComposition: SRDxpPlayerContentComposition = DefaultPlayerComposition(),
    val imageContentComposition: SRDxpImageContentComposition = DefaultImageComposition(),
    val imageGalleryContentComposition: SRDxpImageGalleryContentComposition = DefaultImageGalleryComposition(),
    val sponsorContentComposition: SRDxpSponsorContentComposition = DefaultSponsorComposition()
) {
    // Both factories build through the primary constructor, so any slot they leave out takes the
    // constructor default. defaultWithoutDarkTheme leaves out embed, container and widget. Widget
    // therefore gets the plain DefaultWidgetContentComposition(), with whatever dark theme that
    // default carries, and is not given darkTheme = null.
    companion object {
        /**
         * Passes the same default instances the constructor would create by itself and leaves out
         * embed and container, which take the constructor defaults. The result is configured the
         * same as calling SRDxpAllContentCompositions() with no arguments.
         */
        fun default() = SRDxpAllContentCompositions(
            imageListContentCompositions = DefaultListContentComposition(),
            newsListContentCompositions = DefaultListContentComposition(),
            videoListContentCompositions = DefaultListContentComposition(),
            heroContentCompositions = DefaultHeroContentComposition(),
            articleContentCompositions = DefaultArticleContentComposition(),
            contentTableContentCompositions = DefaultContentTableContentComposition(),
            textContentComposition = DefaultTextContentComposition(),
            footerContentComposition = DefaultFooterContentComposition(),
            widgetContentComposition = DefaultWidgetContentComposition(),
            playerContentComposition = DefaultPlayerComposition(),
            imageContentComposition = DefaultImageComposition(),
            imageGalleryContentComposition = DefaultImageGalleryComposition(),
            sponsorContentComposition = DefaultSponsorComposition()
        )

        // Same as default(), but the dark theme of the list, hero, article, content table and text compositions is cleared
        fun defaultWithoutDarkTheme() = SRDxpAllContentCompositions(
            imageListContentCompositions = DefaultListContentComposition(darkTheme = null),
            newsListContentCompositions = DefaultListContentComposition(darkTheme = null),
            videoListContentCompositions = DefaultListContentComposition(darkTheme = null),
            heroContentCompositions = DefaultHeroContentComposition(darkTheme = null),
            articleContentCompositions = DefaultArticleContentComposition(darkTheme = null),
            contentTableContentCompositions = DefaultContentTableContentComposition(darkTheme = null),
            textContentComposition = DefaultTextContentComposition(darkTheme = null),
            footerContentComposition = DefaultFooterContentComposition(),
            playerContentComposition = DefaultPlayerComposition(),
            imageContentComposition = DefaultImageComposition(),
            imageGalleryContentComposition = DefaultImageGalleryComposition(),
            sponsorContentComposition = DefaultSponsorComposition()
        )
    }
}
