/*
 * Sets up a swappable renderer for container content. Composables read the local and get
 * DefaultContainerComposition unless an ancestor provides another implementation.
 */
package ag.srdxp.content.element.container

import ag.srdxp.domain.content.container.ContainerContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * With compositionLocalOf, readers recompose when the provided value changes.
 */
val LocalDxpContainerContentComposition: ProvidableCompositionLocal<SRDxpContainerContentComposition> =
    compositionLocalOf { DefaultContainerComposition() }

interface SRDxpContainerContentComposition {
    @Composable
    fun ContentContainerComponent(content: ContainerContent, interactions: ContentInteractions)
}
