package ag.obraria.android.livescore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource package that aapt2 links is the one Robolectric loads for the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun appResourcesAreLoaded() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("ag.obraria.android.livescore", context.packageName)
        assertEquals("Handball Livescore", context.getString(R.string.app_name))
    }
}
