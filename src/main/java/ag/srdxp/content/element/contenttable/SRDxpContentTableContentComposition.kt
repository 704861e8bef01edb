/*
 * Sets up a swappable renderer for content tables. Composables read
 * LocalDxpContentTableComposition and call ContentTableComponent. They get
 * DefaultContentTableContentComposition unless an ancestor provides another implementation.
 */
package ag.srdxp.content.element.contenttable

import ag.srdxp.domain.content.contenttable.ContentTableContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable

import ag.srdxp.content.element.contenttable.defaultimpl.DefaultContentTableContentComposition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The default factory is used only when no ancestor provides a value for this local.
 */
val LocalDxpContentTableComposition: ProvidableCompositionLocal<SRDxpContentTableContentComposition> =
    compositionLocalOf { DefaultContentTableContentComposition() }

interface SRDxpContentTableContentComposition {
    @Composable
    fun ContentTableComponent(content: ContentTableContent, interactions: ContentInteractions)
}
