package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.mvvm.models.NorrivioData
import ag.obraria.android.livescore.ui.parseNorrivioData
import ag.obraria.android.livescore.utils.getCookiePreference
import ag.obraria.android.livescore.utils.saveCookiePreference
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Privacy consent (J11): what the consent page hands the JS bridge is stored and read back for the next panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NorrivioConsentTest {

    @Test
    fun storedConsentIsReadBack() {
        var stored: NorrivioData? = null
        NorrivioBridge({ stored = it }, {})
            .storeData("""{"norrivio_cmp":{"ack":true,"exp":"2027-01-01T00:00:00Z"},"tcString":"TC1","acString":"AC1"}""")
        val data = stored!!
        assertEquals("TC1", data.tcString)
        assertTrue(JSONObject(data.norrivio_cmp).getBoolean("ack"))

        val context = ApplicationProvider.getApplicationContext<Context>()
        context.saveCookiePreference("$data")
        assertEquals(data, parseNorrivioData(context.getCookiePreference()!!))
    }

    @Test
    fun brokenDataStoresNothingAndClosingReachesTheApp() {
        var stored: NorrivioData? = NorrivioData("cmp", "tc", "ac")
        var closed = false
        val bridge = NorrivioBridge({ stored = it }, { closed = true })
        bridge.storeData("not json")
        assertNull(stored)
        bridge.closePanel()
        assertTrue(closed)
    }
}
