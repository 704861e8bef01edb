package com.ixsafen.blazesdk.extentions

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsafen.blazesdk.closed_captions.CaptionSource
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption
import com.ixsafen.blazesdk.players.models.ClosedCaptionsSource
import com.ixsafen.blazesdk.players.ui.compose.ClosedCaptionsBottomSheet

/**
 * Opens the closed-captions language sheet for [source] over this activity: "Off" first, then the
 * languages of the source's tracks that have a caption file; the current choice is marked. A pick
 * becomes the selected captions language ([CaptionSource.selectedLanguage], null for off) and
 * closes the sheet.
 */
internal fun Activity.ccOnClick(source: ClosedCaptionsSource) {
    val selected = CaptionSource.selectedLanguage
    val languages = buildList {
        add(CaptionLanguageOption.Off(selected = selected == null))
        source.getCaptionTracks().orEmpty()
            .filter { it.findCaptionFile() != null }
            .forEach { add(CaptionLanguageOption.AvailableLanguage(it.language, it.language == selected)) }
    }
    val dialog = BottomSheetDialog(this)
    val sheet = ClosedCaptionsBottomSheet(
        maxHeight = resources.displayMetrics.heightPixels / resources.displayMetrics.density * 0.6f,
        onDismiss = { dialog.dismiss() },
        languages = languages,
        onLanguageSelected = { option ->
            CaptionSource.selectedLanguage = option?.languageModel()
            dialog.dismiss()
        },
    )
    val content = ComposeView(this).apply {
        setContent {
            Column(Modifier.background(Color(0xFF1E1E1E))) {
                with(sheet) { content() }
            }
        }
    }
    dialog.setContentView(
        content,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    )
    dialog.show()
}
