/*
 * Callbacks handed down to content composables, such as the widget's web view, which call them
 * rather than handling video clicks, links, shares, list loads or reloads themselves.
 */
package ag.srdxp.domain.content

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListContent

/**
 * Event handlers for interactions with page content.
 */
interface ContentInteractions {
    val onVideoInWebViewClickedWithType: (Int, String) -> Unit

    val onVideoInWebViewClickedWithoutType: (String) -> Unit

    val onWebViewLinkClicked: (String) -> Unit

    val shareInWebViewClicked: (String) -> Unit

    val onLoadIntoListContent: (ListContent) -> Unit

    val onActionPerformed: (Action) -> Unit

    val reloadPageWithoutRequest: () -> Unit
}
