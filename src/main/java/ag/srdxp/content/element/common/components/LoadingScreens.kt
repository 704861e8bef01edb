package ag.srdxp.content.element.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A spinner as high as it needs, centred in the full width. */
@Composable
fun LoadingScreenWrapContent() {
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/** A spinner beside the items of a horizontal list, as high as the items (in pixels). */
@Composable
fun LoadingScreenHorizontalList(heightPx: Int) {
    val height = with(LocalDensity.current) { heightPx.toDp() }
    Box(
        modifier = Modifier.height(height).padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/** A spinner centred in a full-width box of the given height. */
@Composable
fun LoadingScreenCustomHeightContent(height: Dp) {
    Box(
        modifier = Modifier.fillMaxWidth().height(height),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
