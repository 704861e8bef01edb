package ag.srdxp.content.element.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Reports the scroll direction of nested content: true while scrolling towards the top, false
 * while scrolling down. The scroll itself is not consumed.
 */
@Composable
fun rememberNestedScrollConnection(onScrollUp: (Boolean) -> Unit): NestedScrollConnection =
    remember(onScrollUp) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y != 0f) onScrollUp(available.y > 0f)
                return Offset.Zero
            }
        }
    }
