package ag.srdxp.content.element.container;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.container.ContainerContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.l;
import org.jetbrains.annotations.m;

/**
 * The trailing Composer and int follow Compose's calling convention for composables. The content
 * and interactions arguments are non-null.
 */
public interface SRDxpContainerContentComposition {
    @Composable
    void ContentContainerComponent(@l ContainerContent containerContent, @l ContentInteractions contentInteractions, @m Composer composer, int i);
}
