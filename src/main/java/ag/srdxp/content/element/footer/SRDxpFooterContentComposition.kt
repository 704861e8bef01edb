/*
 * Declares the replaceable footer renderer and its composition local. Callers read the local's
 * current value, which falls back to DefaultFooterContentComposition when no implementation is
 * provided higher in the composition tree.
 */
package ag.srdxp.content.element.footer

import ag.srdxp.content.element.footer.defaultimpl.DefaultFooterContentComposition
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.footer.FooterContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The default instance is created lazily, only when the local is read without a provider.
 */
val LocalDxpFooterContentComposition: ProvidableCompositionLocal<SRDxpFooterContentComposition> =
    compositionLocalOf { DefaultFooterContentComposition() }

interface SRDxpFooterContentComposition {
    @Composable
    fun FooterComponent(content: FooterContent, interactions: ContentInteractions)
}
