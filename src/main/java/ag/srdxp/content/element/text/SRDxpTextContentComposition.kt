/*
 * Declares the contract for composing text elements, together with a composition local that holds
 * the implementation in use.
 */
package ag.srdxp.content.element.text

import ag.srdxp.content.element.text.defaultimpl.DefaultTextContentComposition
import ag.srdxp.domain.content.text.TextContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * When no provider higher in the tree sets a value, compositionLocalOf falls back to a new
 * DefaultTextContentComposition.
 */
val LocalDxpTextContentComposition: ProvidableCompositionLocal<SRDxpTextContentComposition> =
    compositionLocalOf { DefaultTextContentComposition() }

interface SRDxpTextContentComposition {
    @Composable
    fun TextComponent(content: TextContent, interactions: ContentInteractions)
}
