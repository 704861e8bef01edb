/*
 * Checks the names a caption option gives the captions sheet, with the default locale fixed to
 * English while the checks run. The old default is restored in finally, so other tests in the same
 * JVM see it unchanged.
 */
package com.ixsafen.blazesdk.features.shared

import com.ixsafen.blazesdk.closed_captions.models.ui.Language
import com.ixsafen.blazesdk.closed_captions.models.ui.UnknownLanguage
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** How the captions sheet names its options: a language in its own tongue, unknown as "Default", none as "Off". */
class CaptionLanguageOptionTest {
    @Test
    fun optionsAreNamedForTheSheet() {
        val previous = Locale.getDefault()
        // nativeName follows the default locale ("German" in English) while localizedName uses the
        // language's own name ("Deutsch"), so the locale must be pinned for fixed strings.
        Locale.setDefault(Locale.ENGLISH)
        try {
            val german = CaptionLanguageOption.AvailableLanguage(Language("de"), selected = true)
            assertEquals("German", german.nativeName)
            assertEquals("Deutsch", german.localizedName)
            assertEquals("de", german.languageTag)
            assertEquals("Default", CaptionLanguageOption.AvailableLanguage(UnknownLanguage).nativeName)
            assertEquals("Off", CaptionLanguageOption.Off(selected = false).nativeName)
        } finally {
            Locale.setDefault(previous)
        }
    }
}
