/*
 * Declares how widget content is drawn with Jetpack Compose: an implementation renders a
 * WidgetContent and hands user actions to the given ContentInteractions.
 */
package ag.srdxp.content.element.widget;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.widget.WidgetContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpWidgetContentComposition {
    /**
     * The content and interactions arguments are marked non-null, while composer is marked
     * nullable, so implementations must not assume it is set.
     */
    @Composable
    void ContentComponent(
            @NotNull WidgetContent widgetContent,
            @NotNull ContentInteractions contentInteractions,
            @Nullable Composer composer,
            int i);
}
