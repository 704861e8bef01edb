package com.ixsafen.blazesdk.players.ui.compose

import androidx.compose.ui.graphics.Color

/** Colours of the closed-captions language sheet (dark sheet, light text). */
internal object ClosedCaptionsStyle {
    val sheetBackground = Color(0xFF1F1F1F)
    val titleColor = Color.White
    val textColor = Color(0xFFE6E6E6)
    val secondaryTextColor = Color(0xFF9E9E9E)
    val selectedColor = Color(0xFF4FC3F7)
    val dividerColor = Color(0x33FFFFFF)
    val scrollbarColor = Color(0x66FFFFFF)
    val closeIconTint = Color.White
}
