package ag.srdxp.content.element.common.label

import androidx.compose.ui.graphics.Color

/**
 * Background and text colour of a label.
 */
data class LabelColors(
    val background: Color,
    val text: Color,
)
