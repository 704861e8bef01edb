/*
 * Renders the HTML body of a DefaultTextContent through HtmlTextComponent, at full width with 15
 * dp padding. The text takes the textColor of the article colour set chosen by the theme-sensitive
 * base; this class reuses the article colour types rather than defining its own.
 */
package ag.srdxp.content.element.text.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.article.SRDxpArticleColors
import ag.srdxp.content.element.article.defaultimpl.DefaultDarkArticleColors
import ag.srdxp.content.element.article.defaultimpl.DefaultLightArticleColors
import ag.srdxp.content.element.common.components.HtmlTextComponent
import ag.srdxp.content.element.text.SRDxpTextContentComposition
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.text.DefaultTextContent
import ag.srdxp.domain.content.text.TextContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the HTML body of a text element in the article text colour of the current theme.
 */
class DefaultTextContentComposition(
    defaultColors: SRDxpArticleColors = DefaultLightArticleColors(),
    darkTheme: SRDxpArticleColors? = DefaultDarkArticleColors(),
) : SRDxpThemeSensitiveComposition<SRDxpArticleColors>(defaultColors, darkTheme),
    SRDxpTextContentComposition {

    @Composable
    override fun TextComponent(content: TextContent, interactions: ContentInteractions) {
        // Other TextContent subtypes compose nothing.
        if (content is DefaultTextContent) {
            // No fontSize is passed, so it stays Unspecified and the TextView keeps its own size.
            // The TextView handles link taps itself.
            HtmlTextComponent(
                modifier = Modifier.fillMaxWidth().padding(15.dp),
                text = content.body,
                color = getColorsForTheme().textColor,
            )
        }
    }
}
