/*
 * Renders the content of ClosedCaptionsBottomSheet with the Compose test rule, offering Off,
 * German (selected) and French. The default locale is pinned to English so the names read "German"
 * and "French". The test checks that the title and option labels show, that one node carries the
 * "Selected" description, and that clicking French passes exactly that option to
 * onLanguageSelected.
 */
package com.ixsafen.blazesdk.players

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixsafen.blazesdk.closed_captions.models.ui.Language
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption
import com.ixsafen.blazesdk.players.ui.compose.ClosedCaptionsBottomSheet
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The closed-captions sheet lists the languages, marks the selected one and reports a tap on another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClosedCaptionsSheetTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun listsLanguagesAndReportsTheChosenOne() {
        val previous = Locale.getDefault()
        Locale.setDefault(Locale.ENGLISH)
        try {
            showAndChoose()
        } finally {
            Locale.setDefault(previous)
        }
    }

    private fun showAndChoose() {
        val german = CaptionLanguageOption.AvailableLanguage(Language("de"), selected = true)
        val french = CaptionLanguageOption.AvailableLanguage(Language("fr"), selected = false)
        val chosen = mutableListOf<CaptionLanguageOption?>()
        // The sheet is built as an object and only its content is composed, so the test does not
        // depend on how the bottom sheet itself is shown.
        val sheet = ClosedCaptionsBottomSheet(
            maxHeight = 600f,
            onDismiss = {},
            languages = listOf(CaptionLanguageOption.Off(selected = false), german, french),
            onLanguageSelected = { chosen += it },
        )
        // content is called with the sheet as receiver and composed inside a Column.
        compose.setContent { Column { with(sheet) { content() } } }

        compose.onNodeWithText("Closed Captions").assertIsDisplayed()
        compose.onNodeWithText("Off").assertIsDisplayed()
        compose.onNodeWithText("German").assertIsDisplayed()
        // onNodeWithContentDescription fails when more than one node matches, so this also checks
        // that only one option is marked.
        compose.onNodeWithContentDescription("Selected").assertIsDisplayed()
        compose.onNodeWithText("French").performClick()
        // The list records each reported option in order; a single entry equal to french means one
        // callback with that option.
        assertEquals(listOf<CaptionLanguageOption?>(french), chosen)
    }
}
