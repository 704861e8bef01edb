/*
 * Screen-level entry points that draw one content item by delegating directly to ContentComponent.
 */
package ag.srdxp.content

import ag.srdxp.domain.content.Content
import ag.srdxp.domain.content.ContentInteractions

import androidx.compose.runtime.Composable

/**
 * Renders exactly one piece of content
 */
@Composable
fun <Interactions : ContentInteractions> ContentScreen(
    content: Content,
    interactions: Interactions
) {
    ContentComponent(content = content, interactions = interactions)
}

/**
 * Non-generic variant whose interactions type is fixed to ContentInteractions.
 */
@Composable
fun DefaultContentScreen(
    content: Content,
    interactions: ContentInteractions
) = ContentScreen(content = content, interactions = interactions)
