/*
 * Draws a bold 14sp text label on a colored background, showing the fallback text when the name is
 * empty.
 */
package ag.srdxp.content.element.common.label.component

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.common.label.LabelColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Label(
    modifier: Modifier = Modifier,
    name: String,
    fallback: String? = null,
    verticalPadding: Int = 5,
    labelColors: LabelColors
) {
    // An empty name shows the fallback; nothing is drawn when both are missing
    val text = name.ifEmpty { fallback }
    // A non-empty name always wins and fallback is ignored, so name "Info" with fallback "Other"
    // shows Info.
    text?.let {
        // Background is applied before padding, so the padded area is filled with the background
        // color; with the default verticalPadding of 5 the text gets 5dp above and below and 15dp
        // on each side.
        Text(
            text = text,
            modifier = modifier
                .background(labelColors.background)
                .padding(start = 15.dp, end = 15.dp, top = verticalPadding.dp, bottom = verticalPadding.dp),
            color = labelColors.text,
            style = SRDxpContentUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleBold(14.sp)
        )
    }
}

@Preview
@Composable
fun LabelWithFallback() {
    // The empty name takes the fallback branch, so this preview shows Fallback.
    Label(
        name = "",
        fallback = "Fallback",
        labelColors = LabelColors(
            Color.Blue,
            Color.White
        )
    )
}
