/*
 * Starts SRDxpMainActivity under Robolectric against the stub servers. It waits for texts by
 * pumping the main looper until a text shows up, either as a Compose semantics node or as a
 * TextView in the classic view tree. The tests cover the first menu page and bottom-menu
 * navigation, and opening an article from a teaser. They also check that the splash fragment and
 * the sliding article pane still work after recreation. A last test edits a temporary copy of the
 * CMS data, so that a second cms server serves a mandatory update and the update dialog appears.
 */
package ag.srdxp.ui.activities.main

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * White-label main shell with the bottom menu: started through LivescoreApplication, SRDxpMainActivity
 * shows the app menu of the cms stand-in and the first item's page; a tap on a bottom menu item opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class SRDxpMainActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    /**
     * The empty rule launches nothing; it only queries the Compose content of the activity that
     * Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Both trees are checked because the screen mixes Compose and classic views; a TextView must
     * match exactly after trimming.
     */
    private fun shown(activity: Activity, text: String) =
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() ||
            activity.window.decorView.textViews().any { it.text.toString().trim() == text }

    private fun awaitShown(activity: Activity, text: String) {
        // Gives the same 400 rounds of 25 ms as the other waits; on timeout the failure names the
        // missing text.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (shown(activity, text)) return
            Thread.sleep(25)
        }
        fail("not shown: $text")
    }

    /**
     * A depth-first walk of the view tree; views that are neither text nor group add nothing.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    @Test
    fun showsTheFirstMenuPageAndOpensAnotherFromTheBottomMenu() {
        // setup runs the activity through create, start and resume.
        val activity = Robolectric.buildActivity(SRDxpMainActivity::class.java).setup().get()
        awaitShown(activity, "Vorschau: 3. Spieltag")
        awaitShown(activity, "Benachrichtigungen")
        // onFirst picks one node when the label appears more than once.
        compose.onAllNodesWithText("Impressum").onFirst().performClick()
        awaitShown(activity, "Angaben zum Anbieter dieser App und Kontakt: siehe Webseite der Liga.")
    }

    @Test
    fun aTeaserOpensItsArticle() {
        val activity = Robolectric.buildActivity(SRDxpMainActivity::class.java).setup().get()
        awaitShown(activity, "Vorschau: 3. Spieltag")
        compose.onAllNodesWithText("Vorschau: 3. Spieltag").onFirst().performClick()
        awaitShown(activity, "Kiel empfängt Berlin zum Spitzenspiel.")
    }

    /** Turning the device while the splash shows: the recreated activity still closes the splash when its time is up. */
    @Test
    fun theSplashClosesAfterARecreation() {
        val controller = Robolectric.buildActivity(SRDxpMainActivity::class.java).setup()
        // The lambda calls controller.get() each time because recreate replaces the activity
        // instance.
        val splash = { controller.get().supportFragmentManager.findFragmentByTag("fragmentSplash") }
        // Polls until the splash fragment is attached, giving up after 400 rounds; assertNotNull
        // then checks it arrived.
        for (i in 0 until 400) {
            if (splash() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
        assertNotNull(splash())
        controller.recreate()
        // Three seconds of looper time must be enough for the recreated activity to remove the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(splash())
    }

    /** Turning the device, then opening and closing an article pane: the closed pane drops its article. */
    @Test
    fun aClosedPaneDropsItsArticleAfterARecreation() {
        val controller = Robolectric.buildActivity(SRDxpMainActivity::class.java).setup()
        // The pane is opened on the recreated instance, which controller.get() returns afterwards.
        controller.recreate()
        val activity = controller.get()
        activity.openPageInSlidingPage("news")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(activity.supportFragmentManager.findFragmentById(ag.srdxp.ui.R.id.articleContainer))
        activity.binding.slidingPaneLayout.closePane()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(activity.supportFragmentManager.findFragmentById(ag.srdxp.ui.R.id.articleContainer))
    }

    /** A mandatory update in the CMS frontend config stops the shell at the update dialog; closing it ends the app. */
    @Test
    fun aMandatoryUpdateStopsAtTheUpdateDialog() {
        // The edits go to a temporary copy, so the shared CMS data stays untouched.
        val data = Files.createTempDirectory("cms").toFile()
        File(StubServers.findServe()!!.parentFile, "data/cms").copyRecursively(File(data, "cms"))
        val frontends = File(data, "cms/frontends.json")
        // The file holds the android list as an escaped JSON string, so the pattern needs the
        // backslashes; if it is not found, the text stays unchanged and no dialog appears.
        frontends.writeText(frontends.readText().replace("""{\"android\":[]}""",
            """{\"android\":[{\"minimumBuild\":\"999999\",\"isActive\":true,\"isIgnorable\":false}]}"""))
        // A separate cms server over the edited copy; it is stopped and the copy deleted in
        // finally.
        val cms = StubServers("cms", data = data).start()
        try {
            val activity = Robolectric.buildActivity(SRDxpMainActivity::class.java).setup().get()
            for (i in 0 until 400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
                // The safe call keeps polling while no dialog exists yet.
                if (ShadowDialog.getLatestDialog()?.isShowing == true) break
                Thread.sleep(25)
            }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            // After the negative button is clicked and the looper idles, the activity must be
            // finishing.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
        } finally {
            cms.stop()
            data.deleteRecursively()
        }
    }
}
