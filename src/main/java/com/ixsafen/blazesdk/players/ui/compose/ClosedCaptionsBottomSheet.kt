/*
 * Builds the closed captions sheet body as an extension on a ColumnScope. When the content is
 * hosted in a dialog window, it first asks for light-coloured status and navigation bar icons. It
 * then stacks a title row and the language list, passing the dismiss and selection callbacks
 * straight through to them.
 */
package com.ixsafen.blazesdk.players.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption

/**
 * Content of the closed captions bottom sheet: a title with a dismiss action and the list of caption languages.
 */
internal class ClosedCaptionsBottomSheet(
    private val maxHeight: Float,
    private val onDismiss: () -> Unit,
    private val languages: List<CaptionLanguageOption>,
    private val onLanguageSelected: (CaptionLanguageOption?) -> Unit,
) {

    @Composable
    fun ColumnScope.content() {
        val view = LocalView.current
        // The parent provides a window only when the content sits inside a dialog; otherwise the
        // cast yields null and bar styling is skipped.
        val dialogWindowProvider = view.parent as? DialogWindowProvider
        dialogWindowProvider?.let { provider ->
            val window = provider.window
            val wic = WindowCompat.getInsetsController(window, window.decorView)

            wic.isAppearanceLightStatusBars = false
            wic.isAppearanceLightNavigationBars = false
        }

        // maxHeight is read as dp, so 400f caps the column at 400.dp.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.heightIn(max = maxHeight.dp),
        ) {
            // Sheet content
            LanguageSheetTitle("Closed Captions", onDismiss)

            // A weight without fill lets the list shrink under the height cap once the title is
            // measured, yet not stretch when it has few rows.
            LanguageList(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .fillMaxWidth(),
                languages = languages,
                onLanguageSelected = onLanguageSelected,
            )
        }
    }


}
