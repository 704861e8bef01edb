/*
 * Renders a header's date line above its title in one full-width column filled with the given
 * background color. Both lines use the bold style from the theme's composition local, at 12 sp and
 * 16 sp. HeaderBox places this block over the bottom of its image.
 */
package ag.srdxp.content.element.common.components

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HeaderTitle(
    date: String,
    title: String,
    textColor: Color,
    backgroundColor: Color,
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Bottom padding is zero, so the gap between date and title comes only from the title's
        // own 5 dp top padding.
        Text(
            text = date,
            modifier = Modifier.padding(
                start = 15.dp,
                top = 5.dp,
                end = 15.dp,
                bottom = 0.dp,
            ),
            color = textColor,
            style = SRDxpContentUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleBold(
                size = 12.sp,
            ),
        )

        // The title is capped at two lines, so the text past the second line is cut and the
        // overlay's height stays bounded.
        Text(
            text = title,
            modifier = Modifier.padding(
                horizontal = 15.dp,
                vertical = 5.dp,
            ),
            color = textColor,
            maxLines = 2,
            style = SRDxpContentUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleBold(
                size = 16.sp,
            ),
        )
    }
}
