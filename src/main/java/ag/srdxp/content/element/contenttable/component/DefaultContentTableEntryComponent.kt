/*
 * Draws a single content-table row with a fixed height of 44dp: a leading person icon, the title
 * on one line and a trailing arrow icon, all colored from the given color set. Taps anywhere on
 * the row are reported through onClick. A no-argument overload previews the row with the light
 * colors.
 */
package ag.srdxp.content.element.contenttable.component

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.contenttable.SRDxpContentTableColors
import ag.srdxp.content.element.contenttable.defaultimpl.DefaultLightContentTableColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DefaultContentTableEntryComponent(
    title: String,
    colors: SRDxpContentTableColors,
    onClick: () -> Unit
) {
    // The row aligns children to the top by default, so each child overrides this with
    // CenterVertically to sit in the middle of the 44dp height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(colors.itemBackgroundColor)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 40dp width includes the 10dp start padding, which leaves 30dp for the glyph. Both
        // icons reuse the title as their accessibility description.
        Icon(
            imageVector = Icons.Default.Person,
            contentDescription = title,
            modifier = Modifier
                .width(40.dp)
                .wrapContentHeight()
                .align(Alignment.CenterVertically)
                .padding(start = 10.dp)
                ,
            tint = colors.itemIconTint
        )

        // weight(1f) gives the title all the width left after the two 40dp icons. maxLines = 1
        // with Ellipsis cuts a long title with an ellipsis instead of letting the row grow.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(5.dp, 0.dp, 0.dp, 0.dp)
                ,
            color = colors.itemTextColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SRDxpContentUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleSemiBold(16.sp)
        )

        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = title,
            modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(40.dp),
        tint = colors.itemIconTint
        )
    }
}

/**
 * This overload differs from the real entry only by having no parameters. It renders a sample
 * title on the light colors with a click handler that does nothing.
 */
@Preview
@Composable
fun DefaultContentTableEntryComponent() {
    DefaultContentTableEntryComponent(
        title = "Test",
        colors = DefaultLightContentTableColors(),
        onClick = {}
    )
}
