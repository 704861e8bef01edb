/*
 * Draws a list title as one bold 18sp line, cut off with an ellipsis when it is too long. Start,
 * top and bottom padding are fixed, and the caller sets the end padding and colour.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ListTitle(
    modifier: Modifier = Modifier,
    title: String,
    end: Dp,
    color: Color,
) {
    Text(
        text = title,
        style = SRDxpContentUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleBold(18.sp),
        modifier = modifier
            .padding(
                start = 10.dp,
                top = 30.dp,
                end = end,
                bottom = 10.dp
            ),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
