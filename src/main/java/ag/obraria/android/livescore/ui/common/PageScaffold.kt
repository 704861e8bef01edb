package ag.obraria.android.livescore.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Page frame of the home pages and details tabs: an optional header, the page body in a
 * [CommonScreen] that takes the remaining height, and an optional strip below it (banner or
 * bottom bar).
 */
object PageScaffold {

    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
        headerContent: @Composable () -> Unit = {},
        actions: @Composable () -> Unit = {},
    ) {
        Column(modifier = modifier.fillMaxSize()) {
            headerContent()
            CommonScreen(modifier = Modifier.weight(1f), body = content)
            actions()
        }
    }

    @Composable
    fun Content(
        content: @Composable () -> Unit,
        bottomBar: @Composable () -> Unit = {},
    ) {
        invoke(content = content, actions = bottomBar)
    }
}

/**
 * A screen with its [content] above the [banner] strip, as the details activities lay it out.
 */
@Composable
fun ScreenWithBanner(
    content: @Composable () -> Unit,
    banner: @Composable () -> Unit,
) {
    PageScaffold(content = content, actions = banner)
}
