/*
 * Activates licences through PlayerSettings, reads the stored verdict back with
 * LicencePrefs.getLicence, and resolves a refusal into the error the player would show. Activation
 * must come before getLicence, because the verdict is read from what activation stored. The first
 * test checks that the refusal message names the configured domain and becomes the technical
 * description under internal code 103. The second test covers no activation, a blank key, and a
 * domain that is not a host name.
 */
package ag.obraria.avvplayer.player.licencing

import ag.obraria.avvplayer.player.error.ErrorMessageResolver
import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.settings.PlayerSettings
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The licence gate: the app activates its licence at start, the player reads the verdict before
 * any config is fetched. No key can be verified here, so every licence is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenceGateTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun appLicenceIsRefusedWithItsMessage() {
        PlayerSettings.getInstance().activateLicence(
            AVVLicence.AVVLicenceBuilder(context, "YOUR-AVV-LICENCE-KEY")
                .setDomain("ott.streaming-partner.example").build()
        )
        val licence = LicencePrefs.getLicence(context)
        assertFalse(licence.isValid)
        // Passing the message as the assertion text means a failure prints what was actually
        // stored.
        assertTrue(licence.message, licence.message.contains("ott.streaming-partner.example"))
        // The error PlayerCore.checkLicence raises, as the error layer resolves it.
        val shown = ErrorMessageResolver().resolve(
            context,
            PlayerError.create(PlayerError.ErrorCode.NoValidLicence.errorCode, "", licence.message, -1),
            null
        )
        // The resolver maps NoValidLicence to internal code 103 and the avv_error_103 text, while
        // the licence message passes through unchanged.
        assertEquals(103, shown.internalErrorCode)
        assertEquals(context.getString(ag.obraria.android.livescore.R.string.avv_error_103), shown.localizedDescription)
        assertEquals(licence.message, shown.technicalDescription)
    }

    @Test
    fun missingOrMalformedLicencesAreRefused() {
        // Robolectric gives each test a fresh application, so before any activation in this test
        // the stored licence is not valid.
        assertFalse(LicencePrefs.getLicence(context).isValid)
        // A key made of only a space counts as no key, as the message checked next shows.
        PlayerSettings.getInstance().activateLicence(AVVLicence.AVVLicenceBuilder(context, " ").build())
        assertTrue(LicencePrefs.getLicence(context).message.contains("No licence key"))
        // A domain containing spaces is refused as well; only isValid is checked here, not the
        // message.
        PlayerSettings.getInstance().activateLicence(
            AVVLicence.AVVLicenceBuilder(context, "KEY").setDomain("not a host").build()
        )
        assertFalse(LicencePrefs.getLicence(context).isValid)
    }
}
