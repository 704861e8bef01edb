/*
 * Declares the contract for drawing a whole list content element, plus three composition locals
 * for news, image and video lists through which a caller can swap that drawing. When nothing is
 * provided, each local defaults to a new DefaultListContentComposition.
 */
package ag.srdxp.content.element.list

import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.list.ListContent
import androidx.compose.runtime.Composable

import ag.srdxp.content.element.list.defaultimpl.DefaultListContentComposition
import androidx.compose.runtime.compositionLocalOf

val LocalDxpNewsListContentComposition =
    compositionLocalOf<SRDxpListContentComposition?> { DefaultListContentComposition() }
val LocalDxpImageListContentComposition =
    compositionLocalOf<SRDxpListContentComposition?> { DefaultListContentComposition() }
val LocalDxpVideoListContentComposition =
    compositionLocalOf<SRDxpListContentComposition?> { DefaultListContentComposition() }

/**
 * An implementation receives the content and its interactions and decides how the entire list
 * looks.
 */
interface SRDxpListContentComposition {
    @Composable
    fun ListComponent(content: ListContent, interactions: ContentInteractions)
}
