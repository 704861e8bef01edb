/*
 * Renders article elements with the default article component. The colours come from
 * getColorsForTheme of the theme-sensitive base class, which receives the light set and an
 * optional dark set at construction.
 */
package ag.srdxp.content.element.article.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.article.SRDxpArticleColors
import ag.srdxp.content.element.article.SRDxpArticleContentComposition
import ag.srdxp.content.element.article.component.DefaultArticleComponent
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.article.ArticleContent
import ag.srdxp.domain.content.article.DefaultArticleContent
import androidx.compose.runtime.Composable

/**
 * Draws a DefaultArticleContent with the article component in the colours of the current theme;
 * other article types draw nothing.
 */
class DefaultArticleContentComposition(
    defaultColors: SRDxpArticleColors = DefaultLightArticleColors(),
    darkTheme: SRDxpArticleColors? = DefaultDarkArticleColors(),
) : SRDxpThemeSensitiveComposition<SRDxpArticleColors>(defaultColors, darkTheme),
    SRDxpArticleContentComposition {

    @Composable
    override fun ArticleComponent(content: ArticleContent, interactions: ContentInteractions) {
        // Any other ArticleContent subtype falls through and composes nothing, so custom article
        // types need their own composition.
        if (content is DefaultArticleContent) {
            DefaultArticleComponent(content, interactions, getColorsForTheme())
        }
    }
}
