/*
 * Shows an HTML string in a classic TextView hosted in Compose. The HTML is parsed with HtmlCompat
 * in compact mode, and LinkMovementMethod makes the links tappable.
 */
package ag.srdxp.content.element.common.components

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * Shows CMS HTML as styled text with clickable links. An unspecified colour or size keeps the
 * TextView's own.
 */
@Composable
fun HtmlTextComponent(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // The factory runs once per view, while update runs again when the composable recomposes and
    // parses the HTML again each time. The size is applied in sp, so 16.sp sets 16 scaled pixels.
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context).apply { movementMethod = LinkMovementMethod.getInstance() } },
        update = { textView ->
            textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            if (color != Color.Unspecified) textView.setTextColor(color.toArgb())
            if (fontSize != TextUnit.Unspecified) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
        }
    )
}
