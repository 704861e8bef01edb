package ag.srdxp.content.element.widget.component

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.widget.DefaultWidgetContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A sport widget is a web page: it is shown in the web view composition, as high as its content.
 */
@Composable
fun DefaultWidgetComponent(content: DefaultWidgetContent, interactions: ContentInteractions) {
    if (content.widgetPage.url.isNotEmpty()) {
        SRDxpContentUiCompositionLocals.LocalSRDxpWebViewComposition.current.WebViewComponent(
            modifier = Modifier,
            url = content.widgetPage.url,
            wrapWebViewContent = true,
            isLoading = {},
            interactions = interactions,
        )
    }
}
