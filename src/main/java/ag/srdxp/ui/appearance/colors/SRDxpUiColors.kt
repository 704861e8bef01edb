package ag.srdxp.ui.appearance.colors

import androidx.compose.ui.graphics.Color

/** Colours of the shell around the content; the status bar is set back to statusBarColor. */
open class SRDxpUiColors(
    val statusBarColor: Color = Color.Black,
)
