/*
 * Lets a host replace how widget content is drawn: callers read the local's current value and call
 * its ContentComponent, so whatever composition an ancestor provides renders every WidgetContent
 * below it.
 */
package ag.srdxp.content.element.widget

import ag.srdxp.content.element.widget.defaultimpl.DefaultWidgetContentComposition
import ag.srdxp.domain.content.widget.WidgetContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * With no provider above, compositionLocalOf builds a DefaultWidgetContentComposition as the
 * fallback.
 */
val LocalDxpWidgetContentComposition: ProvidableCompositionLocal<SRDxpWidgetContentComposition> =
    compositionLocalOf { DefaultWidgetContentComposition() }

interface SRDxpWidgetContentComposition {
    @Composable
    fun ContentComponent(content: WidgetContent, interactions: ContentInteractions)
}
