/*
 * Default implementation of the container composition contract, passing a ContainerContent and its
 * interactions unchanged to DefaultContentContainerComponent.
 */
package ag.srdxp.content.element.container

import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.container.ContainerContent
import androidx.compose.runtime.Composable

class DefaultContainerComposition : SRDxpContainerContentComposition {

    @Composable
    override fun ContentContainerComponent(
        content: ContainerContent,
        contentInteractions: ContentInteractions
    ) {
        DefaultContentContainerComponent(content, contentInteractions)
    }
}
