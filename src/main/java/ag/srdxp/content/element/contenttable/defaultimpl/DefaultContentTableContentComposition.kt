/*
 * Renders a DefaultContentTableContent through the default table component, building one entry
 * component per row and sending each row tap to the interactions' action handler. The colours come
 * from the theme-sensitive base, and no dark set is given by default.
 */
package ag.srdxp.content.element.contenttable.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.contenttable.SRDxpContentTableColors
import ag.srdxp.content.element.contenttable.SRDxpContentTableContentComposition
import ag.srdxp.content.element.contenttable.component.DefaultContentTableComponent
import ag.srdxp.content.element.contenttable.component.DefaultContentTableEntryComponent
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.contenttable.ContentTableContent
import ag.srdxp.domain.content.contenttable.DefaultContentTableContent
import androidx.compose.runtime.Composable

/**
 * One row per table entry; a tap performs the entry's action.
 */
class DefaultContentTableContentComposition(
    defaultColors: SRDxpContentTableColors = DefaultLightContentTableColors(),
    darkTheme: SRDxpContentTableColors? = null,
) : SRDxpThemeSensitiveComposition<SRDxpContentTableColors>(defaultColors, darkTheme),
    SRDxpContentTableContentComposition {

    @Composable
    override fun ContentTableComponent(content: ContentTableContent, interactions: ContentInteractions) {
        // Other ContentTableContent subtypes compose nothing.
        if (content is DefaultContentTableContent) {
            // Resolved once, outside the row lambda, so every row shares the same colour set.
            val colors = getColorsForTheme()
            // The table component invokes this lambda for each entry. Each onClick captures its
            // own entry, so tapping the second row sends that row's action.
            DefaultContentTableComponent(content) { entry ->
                DefaultContentTableEntryComponent(
                    title = entry.title,
                    colors = colors,
                    onClick = { interactions.onActionPerformed(entry.action) }
                )
            }
        }
    }
}
