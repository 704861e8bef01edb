package com.ixsafen.blazesdk.players.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption

/**
 * Item content of the caption languages list: a language row, followed by a divider
 * after the off and recently used options unless it is the last item.
 */
private class CaptionLanguagesList(
    private val languages: List<CaptionLanguageOption>,
    private val onLanguageSelected: (CaptionLanguageOption?) -> Unit,
) {

    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        // index must lie within languages; an out-of-range index throws IndexOutOfBoundsException.
        val language = languages[index]
        val onItemClicked = {
            onLanguageSelected(language)
        }
        LanguageItem(language = language, onItemClicked = onItemClicked)

        val separatorColor = ClosedCaptionsStyle.dividerColor

        // A divider follows only the off option and recently used entries, and never the last
        // item, so the list does not end on a line.
        if ((language is CaptionLanguageOption.Off || language is CaptionLanguageOption.RecentlyUsedLanguage)
            && index != languages.lastIndex
        ) {

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = separatorColor,
            )
        }
    }
}

/** The sheet's list of caption languages, one row per option. */
@Composable
internal fun LanguageList(
    modifier: Modifier,
    languages: List<CaptionLanguageOption>,
    onLanguageSelected: (CaptionLanguageOption?) -> Unit,
) {
    val list = CaptionLanguagesList(languages, onLanguageSelected)
    LazyColumn(modifier = modifier) {
        items(languages.size) { index -> list.itemContent(this, index) }
    }
}
