/*
 * Shows a full-size Compose Scaffold whose only content is a web view component taken from a
 * composition local. The URL, the loading callback and the content interactions are passed
 * straight through to it, and the Scaffold's inner padding is applied to it.
 */
package ag.srdxp.ui.page.components

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.common.components.rememberNestedScrollConnection
import ag.srdxp.domain.content.ContentInteractions

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    url: String,
    isLoading: (Boolean) -> Unit,
    contentInteractions: ContentInteractions,
) {
    // Read from the current composition, so which web view component is used depends on the
    // provider above this screen in the tree.
    val webviewComposition =
        SRDxpContentUiCompositionLocals.LocalSRDxpWebViewComposition.current
    // The top bar is empty, but the Scaffold still computes content padding, and that padding is
    // handed to the web view through its modifier.
    Scaffold(
        modifier =
        Modifier
            .fillMaxSize()
            // The nested scroll callback is a no-op on this screen
            .nestedScroll(rememberNestedScrollConnection(remember { { _: Boolean -> } })),
        topBar = {},
    ) { padding ->
        webviewComposition.WebViewComponent(
            modifier = Modifier.padding(padding),
            url = url,
            false,
            isLoading = isLoading,
            interactions = contentInteractions
        )
    }
}
