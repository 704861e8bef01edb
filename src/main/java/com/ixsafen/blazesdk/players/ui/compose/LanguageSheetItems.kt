/*
 * Composables for the closed-captions language sheet: a title row whose close button calls the
 * caller's onDismiss, and one row per CaptionLanguageOption that reports taps through
 * onItemClicked. Both take their colours from ClosedCaptionsStyle. An option's availability and
 * selection decide how its row looks and whether a tap does anything.
 */
package com.ixsafen.blazesdk.players.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption

/** The sheet's title row with a close button. */
@Composable
internal fun LanguageSheetTitle(title: String, onDismiss: () -> Unit) {
    // SpaceBetween pins the title to the start and the close button to the end; the smaller end
    // padding keeps the button near the edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = title, color = ClosedCaptionsStyle.titleColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        IconButton(onClick = onDismiss) {
            Icon(Icons.Default.Close, contentDescription = "Close", tint = ClosedCaptionsStyle.closeIconTint)
        }
    }
}

/**
 * One language row: its name in that language, its name in the device language below, and a check
 * when selected. An option that is not available is shown dimmed and does nothing when tapped.
 */
@Composable
internal fun LanguageItem(language: CaptionLanguageOption, onItemClicked: () -> Unit) {
    // An unavailable option's name uses the same colour as the second line, which is how it looks
    // dimmed.
    val textColor = if (language.isAvailable) ClosedCaptionsStyle.textColor else ClosedCaptionsStyle.secondaryTextColor
    // clickable comes before padding, so the whole padded row is the tap target; with enabled
    // false a tap does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = language.isAvailable, onClick = onItemClicked)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the names all the width the check icon does not take, so the check
        // stays at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = language.nativeName, color = textColor, fontSize = 16.sp)
            // The second line is skipped when it is empty or repeats the first, e.g. nativeName
            // "English" and localizedName "English" give one line.
            if (language.localizedName.isNotEmpty() && language.localizedName != language.nativeName) {
                Text(text = language.localizedName, color = ClosedCaptionsStyle.secondaryTextColor, fontSize = 13.sp)
            }
        }
        // The check follows isSelected() alone, so it shows even on an unavailable option.
        if (language.isSelected()) {
            Icon(
                Icons.Default.Check,
                contentDescription = "Selected",
                tint = ClosedCaptionsStyle.selectedColor,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
