/*
 * Renders widget content in Compose: content of type DefaultWidgetContent goes, with its
 * interactions, to DefaultWidgetComponent, and any other content draws nothing.
 */
package ag.srdxp.content.element.widget.defaultimpl

import ag.srdxp.content.element.widget.SRDxpWidgetContentComposition
import ag.srdxp.content.element.widget.component.DefaultWidgetComponent
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.widget.DefaultWidgetContent
import ag.srdxp.domain.content.widget.WidgetContent

import androidx.compose.runtime.Composable

class DefaultWidgetContentComposition : SRDxpWidgetContentComposition {

    @Composable
    override fun ContentComponent(content: WidgetContent, interactions: ContentInteractions) {
        // Other WidgetContent subtypes are skipped without error, so this composition only suits
        // default widgets.
        if (content is DefaultWidgetContent) {
            DefaultWidgetComponent(content, interactions)
        }
    }
}
